/*
 * Base class for a dialog that signs up as a lifecycle listener when it is built and can later
 * close itself on a timer. The host supplies the activity, which is used both as the view and to
 * create two scopes. The payload supplies the dialog manager and the lifecycle. showDialog passes
 * the dialog model to the manager. scheduleDismiss leaves the lifecycle, hands timeoutJob to
 * ObjectsUtils.cancel, and launches a DismissAction on the other scope with a sixty-second
 * duration.
 */
package dralalio.launcher.dialog;

import dralalio.launcher.ui.BaseActivity;

import app.core.BackgroundRunner;
import kotlinx.coroutines.CoroutineScope;
import app.core.DialogHost;
import app.core.DialogLifecycle;
import app.core.DialogModel;
import app.core.DismissAction;
import app.core.DurationUtils;
import app.core.ObjectWrapper;
import app.core.ObjectsUtils;
import app.core.StateFactory;
import app.core.DurationUnit;

public abstract class AbstractTimedDialog<DM extends DialogModel> implements DialogLifecycle.Listener {
    public final DialogHost host;
    public final BaseActivity view;
    public final DialogManager dialogManager;
    public final CoroutineScope scope;
    public final DialogLifecycle dialogLifecycle;
    public final CoroutineScope timeoutJob;
    public final DM dialog;

    public AbstractTimedDialog(DialogHost host, DM dialog, DialogPayload payload) {
        this.host = host;
        this.dialog = dialog;
        // newScope is called once for scope and once more for timeoutJob, so scheduleDismiss can
        // cancel one and launch on the other.
        this.scope = StateFactory.newScope(ObjectWrapper.wrap(host.getActivity()));
        this.timeoutJob = StateFactory.newScope(ObjectWrapper.wrap(host.getActivity()));
        this.view = host.getActivity();
        this.dialogManager = payload.dialogManager;
        this.dialogLifecycle = payload.dialogLifecycle;
        // Registering here exposes this before any subclass constructor has run, so a callback
        // that arrives early may see subclass fields still unset.
        this.dialogLifecycle.addListener(this);
    }

    /**
     * onShow and onStateChanged are empty hooks that subclasses may override, while onHide and
     * onDestroy are final no-ops.
     */
    @Override
    public void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public void onStateChanged(DialogLifecycle state) {
    }

    @Override
    public final void onDestroy() {
    }

    public void scheduleDismiss() {
        // Removing the listener first means no more lifecycle callbacks reach this instance once
        // dismissal is scheduled.
        this.dialogLifecycle.removeListener(this);
        ObjectsUtils.cancel(this.timeoutJob, null);
        // A unit compared with itself gives 0, so the nanosecond branch is always taken: 60
        // seconds converts to 60,000,000,000 nanoseconds, and that count becomes the duration.
        DurationUnit unit = DurationUnit.SECONDS;
        // 60 seconds as a duration
        long timeout = unit.compareTo(unit) <= 0
                ? DurationUtils.fromNanos(DurationUnit.NANOSECONDS.timeUnit.convert(60, unit.timeUnit))
                : DurationUtils.toDuration(60, unit);
        // The DismissAction is given the same scope it is launched on, together with the computed
        // duration.
        BackgroundRunner.launch(this.scope, null, new DismissAction(timeout, this.scope, null), 3);
    }

    public final void showDialog() {
        DialogManager.Companion.show(this.dialogManager, this.dialog, false, null, 4);
    }

    /**
     * A value holder for the manager and lifecycle that each dialog reads in its constructor; two
     * payloads are equal when both fields match.
     */
    public static final class DialogPayload {
        public final DialogManager dialogManager;
        public final DialogLifecycle dialogLifecycle;

        public DialogPayload(DialogManager dialogManager, DialogLifecycle dialogLifecycle) {
            this.dialogManager = dialogManager;
            this.dialogLifecycle = dialogLifecycle;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DialogPayload)) {
                return false;
            }
            DialogPayload payload = (DialogPayload) other;
            if (!ObjectsUtils.areEqual(this.dialogManager, payload.dialogManager)) {
                return false;
            }
            if (!ObjectsUtils.areEqual(this.dialogLifecycle, payload.dialogLifecycle)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Gives manager.hashCode() * 31 + lifecycle.hashCode(); unlike equals, this needs both
            // fields to be non-null.
            int result = this.dialogManager.hashCode() * 31;
            return this.dialogLifecycle.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "Payload(dialogManager=" + this.dialogManager + ", dialogLifecycle=" + this.dialogLifecycle + ")";
        }
    }
}
