package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.dialog.AbstractTimedDialog;
import dralalio.launcher.ui.BaseActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity that the launcher's dialogs show in: each of the launcher's activities attaches
 * itself when it is created, and a dialog's frame is laid over the content of the one attached
 * last. Its lifecycle is told when a dialog shows or hides there.
 */
public final class DialogHost {

    /**
     * Told of each show and hide, and of the attached activity's destruction.
     */
    public final DialogLifecycle lifecycle;

    /**
     * Null before any attach, and after the attached activity detaches.
     */
    public BaseActivity activity;

    /** The frame of each presenter made and not dismissed, in the order they were made. */
    public final Map<AbstractTimedDialog<?>, View> frames = new LinkedHashMap<>();

    public DialogHost(DialogLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    /**
     * A later attach replaces the earlier activity without detaching it or clearing the frames.
     */
    public void attach(BaseActivity activity) {
        this.activity = activity;
    }

    public void detach(BaseActivity activity) {
        // Only the activity attached last clears the host, so an older one that detaches late
        // leaves the newer one alone.
        if (this.activity == activity) {
            this.activity = null;
            // The frames are dropped without onDismiss or scheduleDismiss; listeners hear only
            // onDestroy.
            frames.clear();
            lifecycle.dispatchDestroyed();
        }
    }

    /**
     * Keeps the frame that a new presenter made, until DialogManager shows the presenter.
     */
    public void prepare(AbstractTimedDialog<?> presenter, View frame) {
        // A second prepare for the same presenter replaces its frame and keeps its place in the
        // order.
        frames.put(presenter, frame);
    }

    /**
     * Lays the presenter's frame over the activity's content.
     */
    public void show(AbstractTimedDialog<?> presenter) {
        View frame = frames.get(presenter);
        // A presenter dismissed while it was made does not show.
        if (frame == null) {
            return;
        }
        // The frame fills the content; it stays in frames so that dismiss and top can find it.
        presenter.view.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lifecycle.dispatchShown();
    }

    /**
     * Removes the presenter's frame, tells its model that it is dismissed and schedules the end of
     * the presenter; a presenter dismissed already is left alone.
     */
    public void dismiss(AbstractTimedDialog<?> presenter) {
        // Removing first makes a second dismiss of the same presenter return early.
        View frame = frames.remove(presenter);
        if (frame == null) {
            return;
        }
        // A frame prepared but never shown has no parent.
        if (frame.getParent() != null) {
            ((ViewGroup) frame.getParent()).removeView(frame);
        }
        // The model is told before the end is scheduled, and listeners hear of the hide last.
        presenter.dialog.onDismiss();
        presenter.scheduleDismiss();
        lifecycle.dispatchHidden();
    }

    /** The presenter shown last, or null when no dialog shows. */
    public AbstractTimedDialog<?> top() {
        AbstractTimedDialog<?> top = null;
        for (Map.Entry<AbstractTimedDialog<?>, View> entry : frames.entrySet()) {
            // Frames not yet laid over the content are skipped; map order makes the latest made of
            // the shown ones win.
            if (entry.getValue().getParent() != null) {
                top = entry.getKey();
            }
        }
        return top;
    }

    /** The icon of the custom widget, for the dialogs that show it. */
    public Object launch(CustomWidget widget, Continuation<? super Drawable> continuation) {
        return widget.loadIcon();
    }
}
