package dralalio.launcher.dialog;

import app.core.BackgroundRunner;
import app.core.Continuation;
import app.core.DialogHost;
import app.core.DialogLifecycle;
import app.core.DialogManagerContinuation;
import app.core.DialogModel;
import app.core.ObjectWrapper;
import app.core.ObjectsUtils;
import app.core.ProjectContinuation;
import app.core.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Shows each dialog in the host's activity, on that activity's main-thread scope: the model makes
 * its presenter, which the host then lays over the activity's content.
 */
public final class DialogManagerImpl implements DialogManager {

    public final DialogHost host;
    public final AbstractTimedDialog.DialogPayload payload;

    public DialogManagerImpl(DialogHost host, DialogLifecycle lifecycle) {
        this.host = host;
        // One payload per manager, shared by every presenter that its dialogs make.
        this.payload = new AbstractTimedDialog.DialogPayload(this, lifecycle);
    }

    @Override
    public AbstractTimedDialog.DialogPayload getPayload() {
        return payload;
    }

    @Override
    public void show(DialogModel model, boolean replace, Object groupTag) {
        AbstractTimedDialog<?> top = host.top();
        // The top dialog is dismissed synchronously here, not in the launched work.
        if (replace && top != null) {
            host.dismiss(top);
        }
        // Runs showDialog in the activity's scope, with the completion adapted to the project's
        // Continuation.
        BackgroundRunner.launch(ObjectWrapper.wrap(host.getActivity()), null,
                (scope, completion) -> showDialog(this, model, groupTag, ProjectContinuation.of(completion)), 3);
    }

    /**
     * The suspend function that shows a model: a model of a group first dismisses the group's
     * dialogs that show; after the presenter is made, only the host (kept in the continuation) and
     * the presenter are needed, so a resumption passes no arguments.
     */
    public static Object showDialog(DialogManagerImpl manager, DialogModel model, Object groupTag, Continuation<?> completion) {
        DialogManagerContinuation continuation;
        // A set sign bit marks a resumption of this same call: it is cleared and the saved state
        // reused; otherwise a new continuation starts at label 0.
        if (completion instanceof DialogManagerContinuation && (((DialogManagerContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (DialogManagerContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new DialogManagerContinuation(manager, (Continuation) completion);
        }
        Object presenter;
        switch (continuation.label) {
            case 0:
                // A failure handed in at the start is rethrown before anything is dismissed.
                ResultKt.throwOnFailure(continuation.result);
                if (groupTag != null) {
                    // A given tag overrides the model's own; null keeps the model's tag.
                    model.backStackGroupTag = groupTag;
                }
                if (model.backStackGroupTag != null) {
                    // Iterates a copy, since dismiss may remove entries from frames.
                    for (AbstractTimedDialog<?> shown : new java.util.ArrayList<>(manager.host.frames.keySet())) {
                        // Every shown dialog with an equal tag is dismissed, possibly the top one
                        // too.
                        if (ObjectsUtils.areEqual(shown.dialog.backStackGroupTag, model.backStackGroupTag)) {
                            manager.host.dismiss(shown);
                        }
                    }
                }
                // Saved before createPresenter, which may suspend, so the host survives a
                // resumption.
                continuation.host = manager.host;
                // Set before the call, so a resumption enters case 1.
                continuation.label = 1;
                presenter = model.createPresenter(manager.host, continuation);
                // When it has suspended, the caller is resumed later through the continuation,
                // which re-enters here with label 1.
                if (presenter == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return presenter;
                }
                break;
            case 1:
                presenter = continuation.result;
                // A failed creation throws here, and nothing is shown.
                ResultKt.throwOnFailure(presenter);
                break;
            default:
                // Any label other than 0 or 1 means the continuation was resumed out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The host comes from the continuation, so both paths use the same saved host.
        continuation.host.show((AbstractTimedDialog<?>) presenter);
        return kotlin.Unit.INSTANCE;
    }
}
