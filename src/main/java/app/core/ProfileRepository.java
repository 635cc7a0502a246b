package app.core;

/**
 * The profiles' repository, resolved from the container.
 */
public final class ProfileRepository {
}
