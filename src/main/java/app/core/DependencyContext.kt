package app.core

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * The started container, as Koin's GlobalContext: get gives it, and its registry's root scope
 * resolves what it binds.
 */
object DependencyContext {

    /**
     * Throws when Koin was not started, as GlobalContext.get does; each call makes a new wrapper.
     */
    fun get() = Container(GlobalContext.get())

    class Container(koin: org.koin.core.Koin) {
        @JvmField
        val registry = Registry(koin)
    }

    /**
     * Koin marks scopeRegistry as internal API, hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    class Registry(koin: org.koin.core.Koin) {
        @JvmField
        val rootScope = ComponentScope(koin.scopeRegistry.rootScope)
    }
}
