/*
 * A coroutine context element keyed by one shared static Creator, so a context holds at most one
 * AppSingleton.
 */
package app.core;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class AppSingleton extends AbstractCoroutineContextElement {
    public static final Creator instance = new Creator();

    public AppSingleton() {
        super(instance);
    }

    public static final class Creator implements CoroutineContext.Key<AppSingleton> {
    }
}
