package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import dralalio.launcher.R;
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity;

/**
 * The home screen's menu. Each item shows through an action that runs the item and closes the
 * menu; the actions are sorted, and those that share a key form a set, which shows as a group.
 */
public final class HomeMenu implements ItemHost, ActionController, ActionDispatcher {

    public final Context context;
    public final ArrayList<IconMenuItem> items = new ArrayList<>();
    public final ArrayList<CloseOnClickAction> actions = new ArrayList<>();
    public final ArrayList<ActionSet> sets = new ArrayList<>();

    public HomeMenu(Context context, PanelController panel) {
        this.context = context;
        // Items of this menu take the default look, a circle at scale 1.
        MenuItemBase.Environment env = new MenuItemBase.Environment(getClass(), context, IconAppearance.DEFAULT);
        // The title and icon come from their resources (mask 4 and 0x10), the vendor is this app
        // (0x200).
        items.add(new IconMenuItem(env, R.string.wallpapers, null, R.drawable.ic_wallpaper_24dp, null,
                (item, view, source, bundle) -> {
                    context.startActivity(new Intent(context, WallpaperCollectionActivity.class));
                    return UnitValue.INSTANCE;
                }, 0, true, false, null, 0x214));
        for (int i = 0; i < items.size(); i++) {
            IconMenuItem item = items.get(i);
            // An item that is invisible, hidden or unsupported gets no action, so it never reaches
            // the menu.
            if (item.isVisible() && !item.isHidden() && item.isSupported()) {
                // 0x20: a space before each action.
                actions.add(new CloseOnClickAction(item, item, i, true, item.order.priority, panel, 0x20));
            }
        }
        // The loop below merges only neighbouring actions with equal keys. A key split apart by
        // this order forms more than one set.
        Collections.sort(actions);
        for (CloseOnClickAction action : actions) {
            ActionSet last = sets.isEmpty() ? null : sets.get(sets.size() - 1);
            if (last != null && last.key.equals(action.getKey())) {
                last.actions.add(action);
            } else {
                sets.add(new ActionSet(action));
            }
        }
    }

    /**
     * Adds each action's item to the options menu, by its title and icon, in the group of its set.
     */
    public void fill(Menu menu) {
        for (int group = 0; group < sets.size(); group++) {
            for (ActionEntry action : sets.get(group).actions) {
                MenuItemBase item = (MenuItemBase) ((CloseOnClickAction) action).host;
                // The item id is the action's index in the sorted actions list, which select reads
                // back. The group is the set's position.
                menu.add(group, actions.indexOf(action), Menu.NONE, item.title).setIcon(item.getIcon(context));
            }
        }
    }

    /**
     * Selects the action of the menu item with the id, then clicks it.
     */
    public boolean select(int id, View view) {
        // The id must be an index that fill gave. Any other id throws IndexOutOfBoundsException.
        CloseOnClickAction action = actions.get(id);
        // The selection's result is what's returned, though the click runs after it.
        boolean handled = action.onActionSelected(this, view);
        action.handleClick(this, UiState.OPEN, view);
        return handled;
    }

    /**
     * Events go straight to the host item's click, as a menu click with no view.
     */
    @Override
    public void dispatch(WidgetEvent event, boolean animate) {
        ((MenuItemBase) event.host).onClick(this, null, ClickSource.MENU, null);
    }
}
