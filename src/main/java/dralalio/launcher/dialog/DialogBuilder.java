package dralalio.launcher.dialog;

import app.core.DialogHost;
import app.core.DialogModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The model of a PinRequestDialog: the builder that fills the dialog, run again each time the
 * dialog is shown.
 */
public class DialogBuilder extends DialogModel {

    public final AbstractTimedDialog.DialogPayload payload;
    public final Function1<? super DialogApi, ?> builder;

    /** The presenter made last, and what it runs when it is dismissed (DialogApi.setItems). */
    public PinRequestDialog presenter;
    public Function2<? super PinRequestDialog, ? super app.core.DialogView, ?> dismissListener;

    public DialogBuilder(AbstractTimedDialog.DialogPayload payload, Function1<? super DialogApi, ?> builder) {
        this.payload = payload;
        this.builder = builder;
    }

    @Override
    public Object createPresenter(DialogHost host, Continuation<? super AbstractTimedDialog<? extends DialogModel>> continuation) {
        // Cleared so that a listener set for an earlier presenter does not run for this one.
        dismissListener = null;
        presenter = new PinRequestDialog(host, this, payload);
        // The builder fills the presenter before it is returned, so it may set dismissListener
        // again.
        currentBuilder().invoke(presenter);
        return presenter;
    }

    /** The builder that fills the dialog this time it is shown. */
    protected Function1<? super DialogApi, ?> currentBuilder() {
        return builder;
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            // Gets the last presenter and its frame; nothing runs when the builder set no
            // listener.
            dismissListener.invoke(presenter, presenter.frame);
        }
    }
}
