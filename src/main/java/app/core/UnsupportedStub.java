/*
 * Holds a listener that ignores every event, plus a static helper that throws whenever it is
 * called.
 */
package app.core;

public final class UnsupportedStub implements EventChannel.Listener {
    // Always fails with a NullPointerException.
    public static void throwUnsupported(int first, int second, Class<?> type) {
        throw null;
    }

    @Override
    public void onEvent(ChannelEvent event) {
    }
}
