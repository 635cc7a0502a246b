package app.core;

import androidx.core.view.WindowInsetsCompat;

/**
 * The window's insets, as androidx's WindowInsetsCompat; a spec is asked for by its type mask
 * (WindowInsetsCompat.Type).
 */
public final class DeviceProfile {

    public final Impl impl;

    public DeviceProfile(WindowInsetsCompat insets) {
        this.impl = new Impl(insets);
    }

    /**
     * A mask of several types gives their insets combined, as WindowInsetsCompat.getInsets does.
     */
    public final EdgeInsets getSpec(int typeMask) {
        return impl.resolveSpec(typeMask);
    }

    @Override
    public boolean equals(Object other) {
        // Two profiles are equal when their insets are; the Impl wrappers are not compared, and
        // hashCode agrees.
        return other instanceof DeviceProfile && impl.insets.equals(((DeviceProfile) other).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }

    public static final class Impl {

        public final WindowInsetsCompat insets;

        public Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        /**
         * A new EdgeInsets on each call.
         */
        public final EdgeInsets resolveSpec(int typeMask) {
            return new EdgeInsets(insets.getInsets(typeMask));
        }
    }
}
