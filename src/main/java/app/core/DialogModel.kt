package app.core

import dralalio.launcher.dialog.AbstractTimedDialog

/**
 * What a dialog shows, apart from the presenter that shows it: DialogManager asks the model for a
 * new presenter each time the dialog is shown, and tells the model when the dialog is dismissed.
 */
abstract class DialogModel {

    /** Models with the same tag belong to one group of the dialogs' back stack. */
    @JvmField
    var backStackGroupTag: Any? = null

    /** Makes the presenter that shows this model in the host's activity. */
    abstract suspend fun createPresenter(host: DialogHost): AbstractTimedDialog<out DialogModel>

    /** Called once the dialog that shows this model is dismissed. */
    open fun onDismiss() {
    }
}
