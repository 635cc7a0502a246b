package app.core;

import android.app.SearchManager;
import android.content.Intent;

import dralalio.launcher.dialog.PinRequestDialog;

/**
 * The "Learn more" button of a dialog: searches the web for the dialog's title, and closes the
 * dialog.
 */
public final class LearnMoreAction extends SuspendLambda implements QuadFunction {

    public PinRequestDialog dialog;

    public LearnMoreAction(Continuation<? super LearnMoreAction> completion) {
        super(3, completion);
    }

    @Override
    public final Object invoke(Object dialog, Object view, Object completion) {
        // Each click builds a fresh instance, so one run's dialog never carries into another.
        LearnMoreAction action = new LearnMoreAction((Continuation<? super LearnMoreAction>) completion);
        action.dialog = (PinRequestDialog) dialog;
        return action.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The query is the title's text at the moment of the click. The platform picks whichever
        // activity handles web search.
        Intent search = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, this.dialog.title.getText().toString());
        this.dialog.getContext().startActivity(search);
        // Dismissed only after startActivity returns. If no activity handles the search,
        // startActivity throws and the dialog stays open.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}
