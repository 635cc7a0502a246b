/*
 * Adapts an icon item's click to a two-argument function: the shared instance passes the clicked
 * view to the item's onClick and returns Unit.
 */
package app.core;

import android.view.View;

public final class ClickAction extends Lambda<Unit> implements Function2<View, IconPickerAdapter.IconItem, Unit> {
  public static final ClickAction INSTANCE = new ClickAction();

  public ClickAction() {
    super(2);
  }

  @Override
  public final Unit invoke(View view, IconPickerAdapter.IconItem iconItem) {
    iconItem.onClick(view);
    return Unit.INSTANCE;
  }
}
