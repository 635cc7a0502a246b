package app.core;

/**
 * Names a screen; two screens are the same when they hold the same id.
 */
public final class StateId {

    public final String name;

    public StateId(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The bare name, so a StateId prints as the name alone.
        return name;
    }
}
