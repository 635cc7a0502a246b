package app.core;

import org.koin.core.scope.Scope;

/**
 * What a released listener is told: its container, the container's root scope and any parameters.
 */
public final class ListenerEvent {

    public final Disposable owner;

    public final Scope scope;

    public final Object parameters;

    /**
     * All fields are final, so one event describes a single release and a listener can't alter it.
     */
    public ListenerEvent(Disposable owner, Scope scope, Object parameters) {
        this.owner = owner;
        this.scope = scope;
        this.parameters = parameters;
    }
}
