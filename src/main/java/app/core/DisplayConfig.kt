package app.core

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * A dispatcher that hands its work on to one of kotlinx's Dispatchers.
 */
abstract class ForwardingDispatcher(private val delegate: kotlinx.coroutines.CoroutineDispatcher) : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext) = delegate.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)
}

/**
 * The dispatcher for CPU-bound work that `Defaults.defaultConfig` names: Dispatchers.Default.
 */
class DisplayConfig private constructor() : ForwardingDispatcher(Dispatchers.Default) {
    companion object {
        @JvmField
        val DEFAULT = DisplayConfig()
    }
}

/**
 * The dispatcher for blocking work that `Defaults.defaultTheme` names: Dispatchers.IO.
 */
class AppTheme private constructor() : ForwardingDispatcher(Dispatchers.IO) {
    companion object {
        @JvmField
        val DEFAULT = AppTheme()
    }
}
