package core;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The value a suspend function returns when it has suspended, Kotlin's COROUTINE_SUSPENDED.
 */
public final class SuspendState {

    /**
     * Compared by identity: a call returning this object has suspended, not finished.
     */
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendState() {
    }
}
