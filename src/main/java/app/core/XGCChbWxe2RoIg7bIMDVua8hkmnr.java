package app.core;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Controls a window's system bars, as AndroidX's WindowInsetsControllerCompat.
 */
public final class XGCChbWxe2RoIg7bIMDVua8hkmnr {

    public final Impl VHlJ2q8BXNvNBrcxm4BghGi;

    public XGCChbWxe2RoIg7bIMDVua8hkmnr(Window window, View view) {
        this.VHlJ2q8BXNvNBrcxm4BghGi = new Impl(new WindowInsetsControllerCompat(window, view));
    }

    public static final class Impl {

        public final WindowInsetsControllerCompat controller;

        Impl(WindowInsetsControllerCompat controller) {
            this.controller = controller;
        }

        /**
         * Hides the system bars; a swipe shows them for a while.
         */
        public void VHlJ2q8BXNvNBrcxm4BghGi() {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        }

        /**
         * Shows the system bars.
         */
        public void i5pEgrVYMDRojf5mq() {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }

        /**
         * Dark status bar icons, for a light background.
         */
        public void hf8SsYEPJVUcC3kSoRkJcDYs(boolean light) {
            controller.setAppearanceLightStatusBars(light);
        }

        /**
         * Dark navigation bar icons, for a light background.
         */
        public void BslTT32Sluypm(boolean light) {
            controller.setAppearanceLightNavigationBars(light);
        }
    }
}
