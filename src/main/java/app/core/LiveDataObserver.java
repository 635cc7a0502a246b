package app.core;

import androidx.lifecycle.Observer;

/**
 * Hands each value of a LiveData to a function.
 */
public final class LiveDataObserver implements Observer<Object> {

    public final UnaryFunction function;

    public LiveDataObserver(UnaryFunction function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // LiveData calls this on the main thread with each new value, including null.
        function.invoke(value);
    }
}
