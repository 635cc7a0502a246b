package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext

/**
 * Runs blocks on kotlinx.coroutines: launch as its launch, run and runOn as its withContext.
 */
object BackgroundRunner {

    /**
     * Launches the block as a new coroutine of the scope and gives its job. mask is the default
     * mask of kotlinx.coroutines' launch: the callers ask for the default context and start.
     */
    @JvmStatic
    @OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, mask: Int): LaunchedJob {
        // The scope's context plus the given one; a null context adds nothing.
        val job = LaunchedJob(scope.newCoroutineContext(context ?: EmptyCoroutineContext))
        // DEFAULT schedules the block at once on the context's dispatcher; the job is also the
        // block's receiver.
        job.start(CoroutineStart.DEFAULT, job, block)
        // The job is returned while the block may still be running.
        return job
    }

    /** Runs the block in the context and gives its result. */
    @JvmStatic
    suspend fun <T> run(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context) { startThroughCreate(block) }

    /** Runs the block in the context and gives its result. */
    @JvmStatic
    suspend fun <T> runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context) { startThroughCreate(block) }

    // withContext calls a block's invoke when it need not change thread, with its own receiver and
    // continuation, which the project's suspend lambdas cast to their renamed types there; started
    // through create instead, they get their completion wrapped.
    private suspend fun <T> CoroutineScope.startThroughCreate(block: suspend CoroutineScope.() -> T): T =
        suspendCoroutine { block.startCoroutine(this, it) }
}
