/*
 * Dispatches a launcher pin request by its type and starts a background routine for a shortcut or
 * an app widget. The activity's pinRequest decides the branch, and the routine runs in the
 * activity's scope. invoke builds a fresh instance bound to the same activity and runs
 * invokeSuspend at once, so no state carries between calls.
 */
package dralalio.launcher.shortcut;

import android.content.pm.LauncherApps;
import android.os.Bundle;

import app.core.BackgroundRunner;
import core.PinShortcutRoutine;
import app.core.PinWidgetRoutine;
import app.core.QuadFunction;
import core.ResultChecks;
import core.SuspendBlock;
import core.TaskContinuation;
import core.UnitValue;

import dralalio.launcher.util.SwitchCaseException;

public final class PinRequestContinuation extends SuspendBlock implements QuadFunction {
    public final AddItemActivity activity;

    public PinRequestContinuation(AddItemActivity activity, TaskContinuation<? super PinRequestContinuation> completion) {
        super(3, (TaskContinuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed incoming result is rethrown here, before any request type is read.
        ResultChecks.throwOnFailure($result);
        if (this.activity.pinRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
            if (this.activity.pinRequest.getRequestType() != LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET) {
                // Any other request type ends here with an exception.
                throw new SwitchCaseException(this.activity.pinRequest.getRequestType());
            } else {
                // The widget path clears the finish flag, so the activity stays open while the
                // widget binds, and starts from a fresh, empty extras bundle before launching.
                this.activity.finishRequested = false;
                this.activity.extras = new Bundle();
                BackgroundRunner.launch(this.activity.scope.getValue(), null, (scope, completion) -> PinWidgetRoutine.INSTANCE.execute(this.activity, (kotlin.coroutines.Continuation) completion), 3);
            }
        } else {
            // The shortcut path leaves finishRequested and extras as they are.
            BackgroundRunner.launch(this.activity.scope.getValue(), null, new PinShortcutRoutine(this.activity, null), 3);
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object dialog, Object view, Object completion) {
        // The dialog and view arguments are ignored, and only the completion reaches the new
        // instance.
        return new PinRequestContinuation(this.activity, (TaskContinuation) completion).invokeSuspend(UnitValue.INSTANCE);
    }
}
