package app.core;

/**
 * The saved-state registry's types, as AndroidX's SavedStateRegistry.
 */
public final class StateRegistry {

    /**
     * No instances; the class only groups the nested interface.
     */
    private StateRegistry() {
    }

    /** AndroidX's SavedStateRegistry.SavedStateProvider, which it is. */
    public interface StateSaver extends androidx.savedstate.SavedStateRegistry.SavedStateProvider {
    }
}
