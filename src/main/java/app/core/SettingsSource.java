package app.core;

/**
 * The system settings that the clock follows.
 */
public interface SettingsSource {

    /**
     * Whether the time shows in 24-hour format; its observers hear each change.
     */
    ValueSource<Boolean> getHourFormatSource();

    interface Observer {

        /**
         * Reads the changed setting again; a suspend function.
         */
        Object awaitRefresh(Continuation<? super Unit> cont);
    }
}
