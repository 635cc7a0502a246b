package app.core;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the launcher's function objects: a Kotlin lambda of the given arity.
 */
public abstract class LambdaBase extends Lambda<Object> {

    /**
     * Arity is the number of arguments invoke takes; PlainFactory passes 2.
     */
    public LambdaBase(int arity) {
        super(arity);
    }
}
