package app.core;

import android.content.Context;

import org.koin.android.ext.koin.KoinExtKt;

/**
 * Puts the application context into a container before it starts.
 */
public final class AndroidContextBinder {

    public final Context context;

    public AndroidContextBinder(Context context) {
        this.context = context;
    }

    public final void applyTo(KoinContext koinContext) {
        // Must run before the container starts, so definitions that need the context can resolve
        // it.
        KoinExtKt.androidContext(koinContext.application, context);
    }
}
