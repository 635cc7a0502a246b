package core;

/**
 * Told when the home activity starts and stops.
 */
public interface StateListener {

    /**
     * Called when the home activity starts; onStop is its pair.
     */
    void onStart();

    void onStop();
}
