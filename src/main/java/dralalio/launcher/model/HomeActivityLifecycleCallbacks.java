package dralalio.launcher.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import core.ActionFunction;
import core.CallbackListUtils;
import core.CancellableContinuation;
import core.Continuation;
import core.CoroutineUtils;
import core.LambdaBase;
import core.Resumer;
import core.StateListener;
import core.SuspendState;
import core.Unit;

import java.util.ArrayList;

public final class HomeActivityLifecycleCallbacks implements LifecycleEventObserver {

    public final ArrayList<StateListener> callbacks = new ArrayList<>();

    public int lastHashCode;

    /**
     * contains uses equals, so adding a listener already in the list does nothing.
     */
    public final void addCallback(StateListener listener) {
        if (!callbacks.contains(listener))
            callbacks.add(listener);
    }

    /**
     * Suspends until the next onStart. It returns COROUTINE_SUSPENDED while waiting and Unit if
     * the result was already available.
     */
    public final Object awaitStart(final Continuation<? super Unit> continuation) {
        final CancellableContinuation cancellable = new CancellableContinuation(1, CoroutineUtils.intercepted(continuation));
        cancellable.initCancellability();
        final StateListener listener = new StateListener() {
            @Override
            public final void onStart() {
                // The listener removes itself before resuming, so it resumes the continuation at
                // most once.
                callbacks.remove(this);
                Resumer resumer = (Resumer) cancellable;
                resumer.resume(Unit.INSTANCE);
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
                callbacks.remove(listener);
                return Unit.INSTANCE;
            }
        }

        // Without this handler, a cancelled wait would leave its listener in the list.
        cancellable.invokeOnCancellation(new CancellationHandler());

        Object res = cancellable.getResult();
        boolean eq = (res == SuspendState.COROUTINE_SUSPENDED);
        if (eq)
            return res;
        else
            return Unit.INSTANCE;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The handling depends on the event's ordinal, so reordering the event constants changes
        // which branch runs.
        int index = event.ordinal();

        switch (index) {
            case 1:
                // Stores the hash of the source so that a later ordinal-4 event from another
                // source is ignored.
                lastHashCode = source.hashCode();
                CallbackListUtils.forEach(callbacks, HomeActivityLifecycleCallbacks$OnStartCallback.INSTANCE);
                break;
            case 4:
                // Only a source whose hash matches the last ordinal-1 source gets the onStop
                // reference passed with the callbacks.
                if (source.hashCode() == lastHashCode)
                    CallbackListUtils.forEach(callbacks, HomeActivityLifecycleCallbacks$OnStopCallback.INSTANCE);
                break;
        }
    }
}
