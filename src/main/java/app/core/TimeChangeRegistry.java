package app.core;

import java.util.ArrayList;

/**
 * The clocks that tick while the home screen is started: it starts them on the home activity's
 * start and stops them on its stop.
 */
public final class TimeChangeRegistry implements core.StateListener {

    public final ArrayList<ClockTicker> clocks = new ArrayList<>();

    public final void register(ClockTicker clock) {
        // A clock registered twice is started and stopped twice.
        clocks.add(clock);
    }

    @Override
    public final void onStart() {
        // Clocks start in the order they were registered.
        for (ClockTicker clock : clocks) {
            clock.start();
        }
    }

    @Override
    public final void onStop() {
        for (ClockTicker clock : clocks) {
            clock.stop();
        }
    }
}
