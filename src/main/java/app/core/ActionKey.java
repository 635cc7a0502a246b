package app.core;

/**
 * What the actions of one set share: the item that provides them.
 */
public final class ActionKey {

    public final Object provider;

    public ActionKey(Object provider) {
        this.provider = provider;
    }

    @Override
    public boolean equals(Object other) {
        // Keys match only for the same provider object, which agrees with the identity hash below.
        return other instanceof ActionKey && ((ActionKey) other).provider == provider;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(provider);
    }
}
