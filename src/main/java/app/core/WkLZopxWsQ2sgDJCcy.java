package app.core;

/**
 * A view's property animator, as androidx's ViewPropertyAnimatorCompat.
 */
public final class WkLZopxWsQ2sgDJCcy {
}
