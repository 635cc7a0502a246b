package dralalio.launcher.dialog;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

/** An item's icon, shown at the start of its title. */
public final class DialogIcon implements app.core.QuadFunction<Object, View, Object, Object> {
    public final int drawableRes;

    public DialogIcon(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    /**
     * The entry view must hold a TextView with id tile_title; the icon goes at its start and
     * clears its other compound drawables.
     */
    @Override
    public Object invoke(Object sheet, View entryView, Object continuation) {
        ((TextView) entryView.findViewById(R.id.tile_title)).setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return kotlin.Unit.INSTANCE;
    }
}
