package app.core;

import kotlin.jvm.functions.Function2;

/**
 * Owns an input dialog's submission: the scope it runs on, and what it does with the label of the
 * value asked for and the typed text.
 */
public final class InputController {

    public final kotlinx.coroutines.CoroutineScope scope;
    public final Function2<? super String, ? super String, ?> submit;

    /**
     * submit is called with the label first and the typed text second; its result has no declared
     * type.
     */
    public InputController(kotlinx.coroutines.CoroutineScope scope, Function2<? super String, ? super String, ?> submit) {
        this.scope = scope;
        this.submit = submit;
    }
}
