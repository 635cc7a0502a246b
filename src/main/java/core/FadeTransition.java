package core;

import coil.transition.CrossfadeTransition;
import coil.transition.Transition;

/**
 * A picture fades in over what its target showed: Coil's crossfade.
 */
public final class FadeTransition {

    private FadeTransition() {
    }

    /**
     * Makes Coil crossfades of one fixed duration, in milliseconds.
     */
    public static final class Factory {

        public final int durationMillis;

        /**
         * The defaults mask, as Kotlin's default arguments pass it: bit 2 leaves the second
         * parameter, preferExactIntrinsicSize, at its default, false.
         */
        public Factory(int durationMillis, int defaults) {
            this.durationMillis = durationMillis;
        }

        public Transition create() {
            // Each call makes a new transition with the stored duration; preferExactIntrinsicSize
            // always stays false.
            return new CrossfadeTransition(durationMillis, false);
        }
    }
}
