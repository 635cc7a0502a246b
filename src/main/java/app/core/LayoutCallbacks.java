package app.core;

/**
 * Hooks around the home screen's layout pass.
 */
public interface LayoutCallbacks {

    interface Callback {

        /**
         * The interface's role is to bracket the layout pass: onBeforeLayout before it,
         * onAfterLayout after.
         */
        void onBeforeLayout();

        void onAfterLayout();

        DeviceProfile adjustProfile(DeviceProfile profile);
    }
}
