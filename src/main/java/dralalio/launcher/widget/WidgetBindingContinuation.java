/*
 * Keeps the paused state of a WidgetManager.bindWidget call. Its public fields hold the values
 * that call needs to carry across a suspension. When resumed, it records the incoming value and
 * calls bindWidget again, passing itself as the continuation.
 */
package dralalio.launcher.widget;

import android.os.Parcelable;

import app.core.BaseContinuation;
import app.core.Continuation;

public final class WidgetBindingContinuation extends BaseContinuation {

    public WidgetManager.Listener listener;
    public int widgetId;
    public Object entry;
    public boolean attached;
    public Parcelable options;
    public WidgetManager manager;
    public int resultCode;
    public Object size;
    public int label;
    public Object pendingResult;
    public final WidgetManager host;

    public WidgetBindingContinuation(WidgetManager host, Continuation<? super WidgetBindingContinuation> completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object value) throws WidgetManager.WidgetCreationException {
        pendingResult = value;
        // Only the sign bit is set; the lower bits of label are kept unchanged. bindWidget is then
        // called with placeholder arguments and this object, and the method returns whatever that
        // call returns.
        label |= Integer.MIN_VALUE;
        return this.host.bindWidget(null, null, null, false, null, this);
    }
}
