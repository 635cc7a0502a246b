package app.core

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * A dispatcher that hands its work on to one of kotlinx's Dispatchers.
 */
abstract class ForwardingDispatcher(private val delegate: kotlinx.coroutines.CoroutineDispatcher) : CoroutineDispatcher() {
    /**
     * Both overrides defer to the delegate, so work follows its dispatch decision and runs on its
     * threads.
     */
    override fun isDispatchNeeded(context: CoroutineContext) = delegate.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)
}

/**
 * The dispatcher for CPU-bound work that `Defaults.cpuDispatcher` names: Dispatchers.Default.
 */
class CpuDispatcher private constructor() : ForwardingDispatcher(Dispatchers.Default) {
    companion object {
        @JvmField
        val DEFAULT = CpuDispatcher()
    }
}

/**
 * The dispatcher for blocking work that `Defaults.ioDispatcher` names: Dispatchers.IO.
 */
class IoDispatcher private constructor() : ForwardingDispatcher(Dispatchers.IO) {
    companion object {
        @JvmField
        val DEFAULT = IoDispatcher()
    }
}
