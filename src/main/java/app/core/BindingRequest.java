package app.core;

import java.util.Collections;

import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.registry.ScopeRegistry;

/**
 * A Koin bean definition of one type in the root scope, without qualifier: Koin calls the factory
 * with the resolving scope and the parameters wrapped as a ComponentScope and a ResolveContext.
 */
public final class BindingRequest<T> {

    public final BeanDefinition<T> definition;

    /**
     * The last argument is 1 at every call and is not read: the parts a request does not carry
     * take Koin's defaults.
     */
    @SuppressWarnings("unchecked")
    public BindingRequest(Kind kind, KClass<T> type, TwoArgFunction factory, int flags) {
        // Root scope, no qualifier and no secondary types; Koin's scope and parameters are wrapped
        // before the factory runs, and its result is cast to T unchecked.
        this.definition = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), type, null,
                (scope, parameters) -> (T) factory.invoke(new ComponentScope(scope), new ResolveContext(parameters)),
                kind, Collections.emptyList());
    }
}
