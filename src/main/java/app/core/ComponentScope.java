package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/**
 * A Koin scope as the launcher's factories see it.
 */
public final class ComponentScope {

    public final Scope scope;

    public ComponentScope(Scope scope) {
        this.scope = scope;
    }

    /**
     * The scope's instance of the key's class, made on first get if it is a singleton.
     */
    public final Object resolve(Qualifier qualifier, KClass<?> key, Function0<? extends ParametersHolder> parameters) {
        // Koin throws when no definition matches the class and qualifier.
        return scope.get(key, qualifier, parameters);
    }

    public final Object resolve(DependencyKey key) {
        // No parameters are passed, so the definition must need none.
        return resolve(key.qualifier, key.type, null);
    }
}
