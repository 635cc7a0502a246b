package app.core;

import kotlin.jvm.functions.Function2;

/**
 * A coroutine context made of the elements of other contexts; it hands each call on to the Kotlin
 * context of those elements.
 */
public final class CombinedContext implements CoroutineContext {

    public static final Companion Companion = new Companion();

    public final kotlin.coroutines.CoroutineContext context;

    public CombinedContext(kotlin.coroutines.CoroutineContext context) {
        this.context = context;
    }

    @Override
    public <E extends Element> E get(Key<E> key) {
        // Each call is handed on unchanged to the Kotlin context.
        return context.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation) {
        return context.fold(initial, operation);
    }

    @Override
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext other) {
        // The result is Kotlin's context, not a CombinedContext; wrap it with CoroutineContext.of
        // to get the project's type.
        return context.plus(other);
    }

    @Override
    public kotlin.coroutines.CoroutineContext minusKey(Key<?> key) {
        return context.minusKey(key);
    }

    @Override
    public String toString() {
        return context.toString();
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The elements of both contexts, those of the right one replacing the left one's of the
         * same key, as Kotlin's CoroutineContext.plus.
         */
        public CombinedContext combine(kotlin.coroutines.CoroutineContext left, kotlin.coroutines.CoroutineContext right) {
            // For example, left [Job A, Dispatcher D] plus right [Job B] gives Job B with
            // Dispatcher D.
            return new CombinedContext(left.plus(right));
        }
    }
}
