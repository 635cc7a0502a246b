/*
 * Runs as a three-argument suspend lambda: invoke ignores its first two arguments, builds a fresh
 * instance with the given continuation and runs invokeSuspend at once, which sets the lock screen
 * action preference to false.
 */
package dralalio.launcher.lock_screen;

import app.core.PreferenceUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// Turns the lock screen action off.
public final class LockScreenDisabler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final LockScreenController owner;


    public LockScreenDisabler(LockScreenController owner, Continuation<? super LockScreenDisabler> continuation) {
        super(3, (Continuation) continuation);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it is resumed with is a failure, before the preference is touched.
        ResultKt.throwOnFailure(obj);
        PreferenceUtils.putBoolean(owner.settings, "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED", false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return new LockScreenDisabler(owner, (Continuation) obj3).invokeSuspend(Unit.INSTANCE);
    }
}
