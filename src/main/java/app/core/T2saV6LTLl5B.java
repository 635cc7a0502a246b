package app.core;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;

/**
 * The container's scope for an Android component, as koin-android's ComponentCallbacks extensions
 * find it: the root scope of the one container.
 */
public final class T2saV6LTLl5B {

    private T2saV6LTLl5B() {
    }

    public static ComponentScope GJpTGKR0Zf2pNqEAWPVtX3gA7W(ComponentCallbacks callbacks) {
        return new ComponentScope(ComponentCallbackExtKt.getKoin(callbacks).getScopeRegistry().getRootScope());
    }
}
