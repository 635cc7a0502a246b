package app.core;

import android.content.Context;
import android.content.res.ColorStateList;

import com.google.android.material.color.MaterialColors;

import dralalio.launcher.R;

/**
 * Material's MaterialShapeDrawable, which it is, with the shape model of the project's type.
 */
public class MaterialShapeDrawable extends com.google.android.material.shape.MaterialShapeDrawable {

    /**
     * A drawable filled with the theme's surface colour that shows its elevation as an overlay, as
     * Material's createWithElevationOverlay.
     */
    public static MaterialShapeDrawable createWithElevation(Context context, float elevation) {
        MaterialShapeDrawable drawable = new MaterialShapeDrawable();
        // Initialized first, as in Material's own factory, so setElevation has an overlay to
        // apply.
        drawable.initializeElevationOverlay(context);
        // The simple class name only labels the error thrown when the theme has no colorSurface.
        drawable.setFillColor(ColorStateList.valueOf(MaterialColors.getColor(context, R.attr.colorSurface, MaterialShapeDrawable.class.getSimpleName())));
        drawable.setElevation(elevation);
        return drawable;
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel model) {
        // Unwraps the project's model into Material's own model.
        setShapeAppearanceModel(model.model);
    }
}
