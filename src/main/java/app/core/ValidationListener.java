package app.core;

import kotlin.jvm.functions.Function0;

/**
 * A function of no argument, as Kotlin's Function0, that callers also run as onValidated.
 */
public interface ValidationListener<R> extends Function0<R> {

    default R onValidated() {
        // Runs invoke, so overriding invoke changes both names alike.
        return invoke();
    }
}
