package dralalio.launcher.dialog;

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
    protected Function1<? super DialogApi, ?> currentBuilder() {
        // Before dismiss, every show builds the first content; after it, every show builds the
        // main content.
        return timedOut ? mainBuilder : builder;
    }

    /** Ends the first content and closes it. */
    public void dismiss() {
        // Set even when nothing is showing, so the next show already builds the main content.
        timedOut = true;
        if (presenter != null) {
            presenter.dismiss();
        }
    }
}
