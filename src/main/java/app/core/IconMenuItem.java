/*
 * Builds a menu item whose vendor key, priority, title, icon, click handler and two visibility
 * flags either come from the caller or are replaced by defaults chosen through a bit mask, then
 * hands them to the base item. The icon is themed when drawn: a blended solid colour under a flat
 * theme, otherwise a tinted icon fitted to the provider's shape. Clicks go to the stored handler
 * when there is one.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import dralalio.launcher.R;

import kotlin.jvm.functions.Function4;

/**
 * Menu item with an optional icon and click handler.
 */
public class IconMenuItem extends MenuItemBase {
    public final Drawable icon;
    public final Function4<IconMenuItem, View, ClickSource, Bundle, UnitValue> clickHandler;
    public final boolean isVisible;
    public final boolean isHidden;
    public final boolean isSupported;

    /**
     * Each set mask bit swaps one argument for a default: 0x200 the vendor (a key built from the
     * owner's name), 0x40 the priority (0), 0x4 the title (loaded from titleRes, or from 0 when
     * 0x2 is also set), 0x10 the icon, 0x20 the handler (null), and 0x80 and 0x100 the two flags
     * (false).
     */
    public IconMenuItem(
        MenuItemBase.Environment env,
        int titleRes,
        String title,
        int iconRes,
        Drawable icon,
        Function4 clickHandler,
        int priority,
        boolean isVisible,
        boolean isHidden,
        ComponentKey vendor,
        int mask) {
        // Bits of mask select the default for each argument.
        super((mask & 0x200) != 0 ? new ComponentKey("dralalio.launcher", env.owner.getName()) : vendor,
                new ItemOrder((mask & 0x40) != 0 ? 0 : priority, 6),
                title = (mask & 4) != 0 ? env.context.getString((mask & 2) != 0 ? 0 : titleRes) : title,
                "#", -1, new TitleKey(title), env);
        // With mask 0x18 the icon is loaded from resource id 0, and with 0x10 alone it is loaded
        // from iconRes.
        if ((mask & 0x10) != 0) {
            icon = ResourceLoader.IMPL.getDrawable(env.context, (mask & 8) != 0 ? 0 : iconRes);
        }
        this.icon = icon;
        this.clickHandler = (mask & 0x20) != 0 ? null : clickHandler;
        this.isVisible = (mask & 0x80) != 0 ? false : isVisible;
        this.isHidden = (mask & 0x100) == 0 ? isHidden : false;
        this.isSupported = true;
    }

    public IconMenuItem() {
        super(null, null, null, null, 0, null, null);
        throw null;
    }

    @Override
    public Drawable getIcon(Context context) {
        // Without an icon no themed drawable is built, whatever the theme.
        if (icon == null) {
            return null;
        }
        ThemeStyle theme = Theme.getTheme();
        Drawable drawable;
        if (theme instanceof FlatTheme) {
            FlatTheme flatTheme = (FlatTheme) theme;
            // When tintColor is 0, the flat theme's grey_600 is the colour used under the fixed
            // overlay colour.
            int blendedColor = ColorBlending.compositeColors(1426063359,
                    tintColor == 0 ? ResourceLoader.getColor(flatTheme.context, R.color.grey_600) : tintColor);
            drawable = new SolidDrawable(blendedColor);
        } else {
            TintedIconDrawable tinted = new TintedIconDrawable(
                    context, icon, DimensionResolver.resolveColor(context, R.attr.primaryColorThinAgainstWhite),
                    ResourceLoader.getColor(context, R.color.white), 0.0F, 16);
            drawable = IconShaper.Companion.wrap(shapeProvider.getShape(), tinted, appearance.scale, 4);
        }
        return drawable;
    }

    @Override
    public boolean isVisible() {
        return this.isVisible;
    }

    @Override
    public boolean isHidden() {
        return this.isHidden;
    }

    @Override
    public final boolean isSupported() {
        return this.isSupported;
    }

    @Override
    public void onClick(ItemHost host, View view, ClickSource source, Bundle bundle) {
        Function4<IconMenuItem, View, ClickSource, Bundle, UnitValue> handler = this.clickHandler;
        // With no handler (a null argument or mask bit 0x20), a click does nothing.
        if (handler != null) {
            handler.invoke(this, view, source, bundle);
        }
    }

    @Override
    public Object createAction(ActionContext actionContext, CoroutineStep continuation) {
        return null;
    }
}
