package dralalio.launcher.dialog;

import app.core.DialogHost;
import app.core.DialogModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * A dialog whose first content runs out: once it is dismissed, the dialog shows its main content
 * each time it is shown again.
 */
public class TimeoutDialogContent extends DialogBuilder {

    public final Function1<? super DialogApi, ?> mainBuilder;
    public boolean timedOut;

    public TimeoutDialogContent(AbstractTimedDialog.DialogPayload payload, Function1<? super DialogApi, ?> timedBuilder, Function1<? super DialogApi, ?> mainBuilder) {
        super(payload, timedBuilder);
        this.mainBuilder = mainBuilder;
    }

    @Override
    public Object createPresenter(DialogHost host, Continuation<? super AbstractTimedDialog<? extends DialogModel>> continuation) {
        if (!timedOut) {
            return super.createPresenter(host, continuation);
        }
        dismissListener = null;
        presenter = new PinRequestDialog(host, this, payload);
        mainBuilder.invoke(presenter);
        return presenter;
    }

    /** Ends the first content and closes it. */
    public void dismiss() {
        timedOut = true;
        if (presenter != null) {
            presenter.dismiss();
        }
    }
}
