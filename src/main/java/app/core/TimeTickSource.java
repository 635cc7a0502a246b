package app.core;

/**
 * Tells its listeners of each clock tick: each minute, and when the time, its zone or its format
 * changes.
 */
public interface TimeTickSource {

    void addListener(TimeListener listener);

    void removeListener(TimeListener listener);

    interface TimeListener {

        /**
         * Also called between minutes when the time, zone or format changes.
         */
        void onTick(long time);
    }
}
