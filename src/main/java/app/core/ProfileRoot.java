package app.core;

/**
 * The first screen of the home activity, below every other one.
 */
public interface ProfileRoot {
}
