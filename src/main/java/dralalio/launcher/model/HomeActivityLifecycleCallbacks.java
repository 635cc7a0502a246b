/*
 * Observes an Android lifecycle and fans its start and stop events out to registered StateListener
 * objects. onStateChanged sends ON_START to every listener and sends ON_STOP only when it comes
 * from the source that last started. awaitStart lets a coroutine wait for the next start by adding
 * a one-shot listener. That listener leaves the list once it fires or once the wait is cancelled.
 * The callbacks list is the one piece of state shared by all of these paths.
 */
package dralalio.launcher.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import core.ActionFunction;
import core.CallbackListUtils;
import core.CancellableContinuation;
import core.Continuation;
import core.CoroutineUtils;
import core.FunctionReferenceBase;
import core.LambdaBase;
import core.StateListener;
import core.SuspendState;
import core.Unit;

import java.util.ArrayList;

public final class HomeActivityLifecycleCallbacks implements LifecycleEventObserver {

    /**
     * Listeners in insertion order; addCallback keeps each listener in the list at most once, as
     * judged by equals.
     */
    public final ArrayList<StateListener> callbacks = new ArrayList<>();

    /**
     * Holds 0 until the first ON_START arrives.
     */
    public int lastHashCode;

    public final void addCallback(StateListener listener) {
        // contains walks the whole list, so each add costs time proportional to the number of
        // listeners.
        if (!callbacks.contains(listener))
            callbacks.add(listener);
    }

    /**
     * Wraps the intercepted continuation, registers a listener that resumes it on the next
     * onStart, and removes that listener if the wait is cancelled.
     */
    public final Object awaitStart(final Continuation<? super Unit> continuation) {
        final CancellableContinuation cancellable = new CancellableContinuation(1, CoroutineUtils.intercepted(continuation));
        cancellable.initCancellability();
        final StateListener listener = new StateListener() {
            @Override
            public final void onStart() {
                // The listener removes itself before resuming, so a later ON_START cannot call
                // resume a second time.
                callbacks.remove(this);
                cancellable.resume(Unit.INSTANCE);
            }

            @Override
            public final void onStop() {
            }
        };

        addCallback(listener);

        // drops the listener when the waiting coroutine is cancelled
        final class CancellationHandler extends LambdaBase implements ActionFunction {
            CancellationHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object throwable) {
                // ArrayList.remove returns false without error when onStart has already removed
                // this listener.
                callbacks.remove(listener);
                return Unit.INSTANCE;
            }
        }

        cancellable.invokeOnCancellation(new CancellationHandler());

        // If the continuation has not yet been resumed, the suspended marker goes back to the
        // caller; any other result is reported as Unit.
        Object res = cancellable.getResult();
        if (res == SuspendState.COROUTINE_SUSPENDED)
            return res;
        else
            return Unit.INSTANCE;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Events other than ON_START and ON_STOP fall through with no effect.
        switch (event) {
            case ON_START:
                // Stores the hash of the source so that a later ON_STOP event from another
                // source is ignored.
                lastHashCode = source.hashCode();
                CallbackListUtils.forEach(callbacks, OnStartCallback.INSTANCE);
                break;
            case ON_STOP:
                // Only a source whose hash matches the last ON_START source gets the onStop
                // reference passed with the callbacks.
                if (source.hashCode() == lastHashCode)
                    CallbackListUtils.forEach(callbacks, OnStopCallback.INSTANCE);
                break;
        }
    }

    /**
     * Function reference to StateListener.onStart with its JVM descriptor; invoke casts its
     * argument, so anything that is not a StateListener throws ClassCastException.
     */
    public static final class OnStartCallback extends FunctionReferenceBase implements ActionFunction {

        public static final OnStartCallback INSTANCE = new OnStartCallback();

        public OnStartCallback() {
            super(1, StateListener.class, "onStart", "onStart()V");
        }

        @Override
        public final Object invoke(Object obj) {
            ((StateListener) obj).onStart();
            return Unit.INSTANCE;
        }
    }

    /**
     * Counterpart of OnStartCallback that calls onStop on each listener passed to it.
     */
    public static final class OnStopCallback extends FunctionReferenceBase implements ActionFunction {

        public static final OnStopCallback INSTANCE = new OnStopCallback();

        public OnStopCallback() {
            super(1, StateListener.class, "onStop", "onStop()V");
        }

        @Override
        public final Object invoke(Object obj) {
            ((StateListener) obj).onStop();
            return Unit.INSTANCE;
        }
    }
}
