/*
 * Supplies the rows of an icon-choosing list, made of dividers and icon entries.
 * onCreateViewHolder picks a holder by comparing the view type with each row class's layout
 * resource. An IconViewHolder sends clicks and long clicks to the bound item through the shared
 * ClickAction and ItemLongClickAction. On each bind it either starts an icon load in loadScope or
 * fades in an icon that is already loaded. Each item subclass decides how its drawable is obtained
 * and what a click does.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

public final class IconPickerAdapter extends app.core.SectionedAdapter<IconPickerAdapter.ListItem> {
  public final kotlinx.coroutines.CoroutineScope loadScope;
  public final NavigationHost navigationHost;
  public final Context context;

  public IconPickerAdapter(ContextThemeWrapper context,
                    DialogCoroutineScope loadScope, NavigationHost navigationHost) {
    // ListItem.class is handed to the base as the element type of the list.
    super(ListItem.class);

    this.loadScope = loadScope;
    this.navigationHost = navigationHost;
    // The themed context is kept here and returned by getContext, while loadScope is where every
    // holder's icon load is launched.
    this.context = context;
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public ItemTypes.ItemHolder onCreateViewHolder(View view, int viewType) {
    switch (viewType) {
      case DividerItem.LAYOUT_RES:
        return new DividerViewHolder(view);
      case IconItem.LAYOUT_RES:
        return new IconViewHolder(view);
      default:
        // Any view type other than the two layout resources is rejected with SwitchCaseException
        // carrying that value.
        throw new SwitchCaseException(viewType);
    }
  }

  /**
   * Holds one icon row; loadJob is the load started by the most recent bind, kept so a later bind
   * can cancel it before showing another item.
   */
  public final class IconViewHolder extends ViewHolder<IconItem> {
    public final ImageView iconView;
    public Job loadJob;

    public IconViewHolder(View view) {
      super(view);

      iconView = view.findViewById(R.id.icon_image_view);
      // Registers the icon view with the navigation host under the launcher screen type, once per
      // holder rather than on every bind.
      navigationHost.trackView(iconView, ScreenType.LAUNCHER_SCREEN);
      // Clicks go through the shared ClickAction, which calls the item's own onClick, so per-item
      // behavior lives in the item subclasses.
      bindClickListener(this, view, ClickAction.INSTANCE);
      view.setOnLongClickListener(
          new LongClickListener(this, ItemLongClickAction.INSTANCE, IconPickerAdapter.this));
    }

    @Override
    public void bindItem(IconItem iconItem) {
      // Drop any load still running for the item this holder showed before.
      if (loadJob != null) {
        loadJob.cancel(null);
      }

      // The item's current icon is shown at once, before any load finishes; a null icon clears the
      // image view.
      iconView.setImageDrawable(iconItem.icon);
      if (!iconItem.loaded) {
        // The job is stored so the next bind can cancel it; LoadIconBlock receives both the item
        // and this holder.
        loadJob = BackgroundRunner.launch(loadScope, null,
            new LoadIconBlock(iconItem, this, null), 3);
      } else {
        // Icon is already available: show it with a fade-in from transparent.
        // Alpha starts at 0 so the 200 ms fade-in runs from fully transparent.
        iconView.setAlpha(0.0F);
        ViewAnimationsKt.fadeIn(iconView, 200L);
      }
    }
  }

  /**
   * Divider rows are static layout only, so binding has nothing to set.
   */
  public final class DividerViewHolder extends ViewHolder<ListItem> {
    public DividerViewHolder(View view) {
      super(view);
    }

    @Override
    public void bindItem(ListItem element) {
    }
  }

  /**
   * Entry with view type 0 whose click notifies the listener; its drawable comes from the dialog
   * host launching customWidget, resumed through the continuation.
   */
  public static final class AddIconItem extends IconItem {
    public final ValidationListener<Unit> listener;
    public final DialogHost dialogHost;
    public final CustomWidget customWidget;

    public AddIconItem(DialogHost dialogHost,
                CustomWidget customWidget, AddIconListener listener) {
      super(0);
      this.dialogHost = dialogHost;
      this.customWidget = customWidget;
      this.listener = listener;
    }

    @Override
    public Object loadDrawable(Continuation<? super Drawable> cont) {
      return dialogHost.launch(customWidget, cont);
    }

    @Override
    public boolean onLongClick(View view) {
      // Returning false leaves the long click unconsumed.
      return false;
    }

    @Override
    public void onClick(View view) {
      listener.onValidated();
    }

    @Override
    public boolean matches(ListItem otherItem) {
      // Any two add entries count as the same item, and areContentsTheSame never reports a change.
      return otherItem instanceof AddIconItem;
    }

    @Override
    public boolean areContentsTheSame(ListItem otherItem) {
      return true;
    }
  }

  /**
   * Entry for one app: a click hands its AppInfo to onAppSelected, and its icon is loaded from the
   * app info, theme and navigation host.
   */
  public static final class AppIconItem extends IconItem {
    public final AppInfo appInfo;
    public final Function1<AppInfo, Unit> onAppSelected;
    public final NavigationHost navigationHost;
    public final DialogTheme theme;

    public AppIconItem(AppInfo appInfo, int viewType,
                AppSelectedAction onAppSelected,
                NavigationHost navigationHost,
                DialogTheme theme) {
      super(viewType);
      this.appInfo = appInfo;
      this.onAppSelected = onAppSelected;
      this.navigationHost = navigationHost;
      this.theme = theme;
    }

    /**
     * Shows the app's formatted component as a short toast; returning true consumes the long
     * click.
     */
    @Override
    public boolean onLongClick(View view) {
      Context context = view.getContext();

      StringBuilder text = AppInfoFormatter.format(appInfo.component, false);
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
      return true;
    }

    @Override
    public Object loadDrawable(Continuation<? super Drawable> cont) {
      // The load runs on Defaults.ioDispatcher and resumes cont with the resulting drawable.
      return BackgroundRunner.run(Defaults.ioDispatcher,
          new LoadIconAction(appInfo, theme, navigationHost, null), cont);
    }

    @Override
    public void onClick(View view) {
      onAppSelected.invoke(this.appInfo);
    }

    @Override
    public boolean matches(ListItem otherItem) {
      // App items are identified by their AppInfo, compared through ObjectsUtils.
      return otherItem instanceof AppIconItem
          && ObjectsUtils.areEqual(((AppIconItem) otherItem).appInfo, appInfo);
    }

    @Override
    public boolean areContentsTheSame(ListItem otherItem) {
      return true;
    }
  }

  /**
   * Base of every row; viewType is the sort key used by compareTo.
   */
  public static abstract class ListItem implements ItemTypes.Item<ListItem> {
    public final int viewType;

    public ListItem(int viewType) {
      this.viewType = viewType;
    }

    @Override
    public final int compareTo(ListItem otherItem) {
      // Orders rows by the difference of view types: an add entry (0) against a divider (1) gives
      // -1, so the add entry sorts first.
      return viewType - otherItem.viewType;
    }
  }

  /**
   * Separator row with view type 1; any two dividers match and never differ in content.
   */
  public static final class DividerItem extends ListItem {
    public DividerItem() {
      super(1);
    }

    @Override
    public boolean matches(ListItem otherItem) {
      return otherItem instanceof DividerItem;
    }

    @Override
    public int getLayoutRes() {
      return DividerItem.LAYOUT_RES;
    }

    @Override
    public boolean areContentsTheSame(ListItem otherItem) {
      return true;
    }

    private static final int LAYOUT_RES = R.layout.custom_icon_dialog_divider;
  }

  /**
   * Row with a ready-made drawable, which loadDrawable returns directly instead of suspending.
   */
  public static final class DrawableItem extends IconItem {
    public final Drawable drawable;
    public final ValidationListener<Unit> listener;

    public DrawableItem(int viewType, CustomIconDrawable drawable, ValidationListener<Unit> listener) {
      super(viewType);
      this.drawable = drawable;
      this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
      return false;
    }

    @Override
    public Object loadDrawable(Continuation<? super Drawable> cont) {
      return this.drawable;
    }

    @Override
    public void onClick(View view) {
      // With a null listener the click does nothing.
      if (listener != null) {
        listener.onValidated();
      }
    }

    @Override
    public boolean matches(ListItem otherItem) {
      return otherItem instanceof DrawableItem;
    }

    @Override
    public boolean areContentsTheSame(ListItem otherItem) {
      return true;
    }
  }

  /**
   * Common base for clickable icon rows; they all share one layout, which is why getLayoutRes is
   * final.
   */
  public static abstract class IconItem extends ListItem {
    private static final int LAYOUT_RES = R.layout.custom_icon_dialog_item;

    /**
     * Shown right away by bindItem; loaded then decides between launching a load and fading this
     * icon in.
     */
    public Drawable icon;

    public boolean loaded;

    public IconItem(int viewType) {
      super(viewType);
    }

    @Override
    public final int getLayoutRes() {
      return LAYOUT_RES;
    }

    /**
     * Follows the suspending-function convention: returns either the drawable itself or a
     * suspension marker, resuming cont later.
     */
    public abstract Object loadDrawable(Continuation<? super Drawable> cont);

    public abstract boolean onLongClick(View view);

    public abstract void onClick(View view);
  }
}
