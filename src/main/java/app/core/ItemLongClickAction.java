/*
 * Adapts an icon item's long click to a two-argument function: the shared instance passes the view
 * to the item's onLongClick and returns its consumed flag.
 */
package app.core;

import android.view.View;

public final class ItemLongClickAction extends Lambda<Boolean> implements Function2<View, IconPickerAdapter.IconItem, Boolean> {
  public static final ItemLongClickAction INSTANCE = new ItemLongClickAction();

  public ItemLongClickAction() {
    super(2);
  }

  @Override
  public final Boolean invoke(View view, IconPickerAdapter.IconItem iconItem) {
    return iconItem.onLongClick(view);
  }
}
