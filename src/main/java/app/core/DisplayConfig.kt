package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher for CPU-bound work that `Defaults.defaultConfig` names: kotlinx's
 * Dispatchers.Default.
 */
class DisplayConfig private constructor(private val delegate: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = delegate.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    companion object {
        @JvmField
        val DEFAULT = DisplayConfig(Dispatchers.Default)
    }
}

/**
 * The dispatcher for blocking work that `Defaults.defaultTheme` names: kotlinx's Dispatchers.IO.
 */
class AppTheme private constructor(private val delegate: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = delegate.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    companion object {
        @JvmField
        val DEFAULT = AppTheme(Dispatchers.IO)
    }
}
