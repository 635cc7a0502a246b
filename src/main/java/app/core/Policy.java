package app.core;

/**
 * A resolver and the state whose key it resolves.
 */
public abstract class Policy {

    public final Resolver resolver;

    public Policy(Resolver resolver) {
        this.resolver = resolver;
    }

    public abstract State getState();

    public interface Resolver {

        Object resolve(Object key, ResolveMode mode);
    }

    public interface State {

        Object getKey();
    }
}
