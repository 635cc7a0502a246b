package app.core;

/**
 * Takes registrations.
 */
public interface Registry {

    void register(RegistrationAdapter adapter);
}
