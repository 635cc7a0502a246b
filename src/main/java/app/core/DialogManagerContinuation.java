/*
 * Holds the suspended state of DialogManagerImpl.showDialog: its result, label and dialog host. On
 * resume, invokeSuspend stores the result, sets the top bit of label and calls showDialog again
 * with this object as the continuation.
 */
package app.core;

import dralalio.launcher.dialog.DialogManagerImpl;

public final class DialogManagerContinuation extends BaseContinuation {

    public Object result;
    public int label;
    public final DialogManagerImpl manager;
    public DialogHost host;

    public DialogManagerContinuation(DialogManagerImpl manager,
                                     Continuation<? super DialogManagerContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DialogManagerImpl.showDialog(this.manager, null, null, this);
    }

}
