package app.core;

import kotlin.coroutines.AbstractCoroutineContextElement;

/**
 * A coroutine context element stored under its type's key, as Kotlin's
 * AbstractCoroutineContextElement.
 */
public abstract class ItemSheet extends AbstractCoroutineContextElement {

    public ItemSheet(Factories.SingletonFactory<?> key) {
        super(key);
    }
}
