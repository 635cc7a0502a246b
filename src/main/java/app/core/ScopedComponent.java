package app.core;

/**
 * A component with a scope of its own in the container, as Koin's KoinScopeComponent; other
 * components resolve from the container's root scope.
 */
public interface ScopedComponent {

    ComponentScope getScope();
}
