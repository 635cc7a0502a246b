package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

/**
 * An item of the launcher's menu: its vendor, order, title (the item's) and section, the look of
 * its icon, and what a click on it does.
 */
public abstract class MenuItemBase extends CustomWidget {

    public final ComponentKey vendor;
    public final ItemOrder order;
    public final String section;
    public final int flags;
    public final TitleKey titleKey;
    public final Environment env;
    // The icon's tint, 0 for the theme's; its shape and scale.
    public int tintColor;
    /**
     * Both fields hold the environment's single appearance object, so a change to it shows through
     * both.
     */
    public final IconAppearance shapeProvider;
    public final IconAppearance appearance;

    public MenuItemBase(ComponentKey vendor, ItemOrder order, String title, String section, int flags, TitleKey titleKey, Environment env) {
        // The title is passed to CustomWidget.
        super(title);
        this.vendor = vendor;
        this.order = order;
        this.section = section;
        this.flags = flags;
        this.titleKey = titleKey;
        this.env = env;
        this.shapeProvider = env.appearance;
        this.appearance = env.appearance;
    }

    public abstract Drawable getIcon(Context context);

    public abstract boolean isVisible();

    public abstract boolean isHidden();

    public abstract boolean isSupported();

    public abstract void onClick(ItemHost host, View view, ClickSource source, Bundle bundle);

    /** The action that the item runs when a menu of actions is shown for it, or null. */
    public abstract Object createAction(ActionContext actionContext, CoroutineStep continuation);

    /**
     * What the menu's items share: the class that makes them, the context, and their icons' look.
     */
    public static final class Environment {

        public final Class<?> owner;
        public final Context context;
        public final IconAppearance appearance;

        /**
         * Items keep a reference to this object, not a copy, so every item built with it shares
         * it.
         */
        public Environment(Class<?> owner, Context context, IconAppearance appearance) {
            this.owner = owner;
            this.context = context;
            this.appearance = appearance;
        }
    }
}
