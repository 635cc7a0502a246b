@file:JvmName("DialogSteps")

package dralalio.launcher.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches a dialog's two steps on the scope, one after the other: the second gets what the first
 * gave. Each is a suspend function in the shape that the Java files pass one; either may be null.
 */
fun launch(scope: CoroutineScope, first: (suspend () -> Any?)?, second: (suspend (Any?) -> Any?)?): Job =
    scope.launch {
        // A null first step hands the second step null.
        val result = first?.invoke()
        // The second step starts only after the first returns; if the first throws, the second
        // never runs.
        second?.invoke(result)
    }
