package app.core;

/**
 * What a CallbackRegistry registers with its Registry.
 */
public final class RegistrationAdapter {

    public final CallbackRegistry owner;

    public RegistrationAdapter(CallbackRegistry owner) {
        this.owner = owner;
    }
}
