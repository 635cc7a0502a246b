package app.core

/**
 * How the launcher's views answer gestures; finish tells the view that its settings changed.
 */
class ViewSettings(private val onFinish: () -> kotlin.Unit = {}) {
    // Does nothing unless an onFinish was passed in.
    fun finish() = onFinish()
}
