package app.core;

import com.google.android.material.shape.CornerTreatment;

/**
 * A shape model built by a ShapeAppearanceBuilder; it holds the Material model that it hands on.
 */
public final class ShapeAppearanceModel {

    public final com.google.android.material.shape.ShapeAppearanceModel model;

    public ShapeAppearanceModel(ShapeAppearanceBuilder builder) {
        // Built once here, so later builder calls do not change this model.
        this.model = builder.builder.build();
    }

    /** Sets the corners of a shape: it hands each on to Material's ShapeAppearanceModel.Builder. */
    public static final class ShapeAppearanceBuilder {

        /**
         * Corners that are never set keep Material's defaults.
         */
        public final com.google.android.material.shape.ShapeAppearanceModel.Builder builder = com.google.android.material.shape.ShapeAppearanceModel.builder();

        public void setTopLeftCorner(CornerTreatment treatment) {
            builder.setTopLeftCorner(treatment);
        }

        public void setTopLeftCornerSize(float size) {
            // An absolute corner size in pixels.
            builder.setTopLeftCornerSize(size);
        }

        public void setBottomLeftCorner(CornerTreatment treatment) {
            builder.setBottomLeftCorner(treatment);
        }

        public void setBottomLeftCornerSize(float size) {
            builder.setBottomLeftCornerSize(size);
        }
    }
}
