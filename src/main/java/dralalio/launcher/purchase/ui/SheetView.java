/*
 * A ConstraintLayout whose background is a MaterialShapeDrawable with the top-left and bottom-left
 * corners rounded to the large corner radius. The drawable is filled with the theme's
 * backgroundColorSecondary and outlined with backgroundColor at the button stroke width. The
 * constructor builds and configures the drawable, then installs it as the background. setElevation
 * passes each elevation change on to the drawable so its shadow follows the view.
 */
package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import core.CornerFamily;
import app.core.DimensionResolver;
import app.core.MaterialShapeDrawable;
import app.core.ShapeAppearanceModel;

import dralalio.launcher.R;

public final class SheetView extends ConstraintLayout {
    /**
     * Kept in a field so setElevation can keep the drawable's elevation in step with the view; it
     * starts at elevation 0.
     */
    public final MaterialShapeDrawable shapeDrawable;

    public SheetView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.shapeDrawable = MaterialShapeDrawable.createWithElevation(context, 0.0f);
        float dimension = this.getResources().getDimension(R.dimen.corner_radius_large);
        ShapeAppearanceModel.ShapeAppearanceBuilder shapeAppearanceModel = new ShapeAppearanceModel.ShapeAppearanceBuilder();
        // Only the two left corners get a treatment and a size here; the right corners are not
        // set.
        shapeAppearanceModel.setTopLeftCorner(CornerFamily.createCornerTreatment(com.google.android.material.shape.CornerFamily.ROUNDED));
        shapeAppearanceModel.setTopLeftCornerSize(dimension);
        shapeAppearanceModel.setBottomLeftCorner(CornerFamily.createCornerTreatment(com.google.android.material.shape.CornerFamily.ROUNDED));
        shapeAppearanceModel.setBottomLeftCornerSize(dimension);
        // Indices into this TypedArray follow the array order: 0 is backgroundColorSecondary (the
        // fill) and 1 is backgroundColor (the stroke). A missing attribute yields 0, which is a
        // fully transparent color.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[] {
                R.attr.backgroundColorSecondary,
                R.attr.backgroundColor
        });
        try {
            float resolved = DimensionResolver.resolveDimension(context, R.dimen.stroke_width_button);
            int color = obtainStyledAttributes.getColor(0, 0);
            this.shapeDrawable.setStrokeWidth(resolved);
            this.shapeDrawable.invalidateSelf();
            this.shapeDrawable.setFillColor(ColorStateList.valueOf(color));
            this.shapeDrawable.setStrokeColor(ColorStateList.valueOf(obtainStyledAttributes.getColor(1, 0)));
            this.setBackgroundColor(Color.RED);
        } finally {
            // Recycling in finally returns the TypedArray even when a resolve or setter call
            // throws.
            obtainStyledAttributes.recycle();
        }
        this.shapeDrawable.setShapeAppearanceModel(new ShapeAppearanceModel(shapeAppearanceModel));
        this.setBackground(this.shapeDrawable);
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        // The View superclass constructor can call this override before the field is assigned,
        // while it is still null, so the drawable is skipped then.
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(f);
        }
    }
}
