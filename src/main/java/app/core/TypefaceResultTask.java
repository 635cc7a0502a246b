/*
 * A Runnable that passes a typeface to the callback of its target holder, and does nothing when no
 * callback is set.
 */
package app.core;

import android.graphics.Typeface;

public final class TypefaceResultTask implements Runnable {
    public final TypefaceTarget result;
    public final Typeface typeface;

    public TypefaceResultTask(TypefaceTarget result, Typeface typeface) {
        this.result = result;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        // The target must be a FontProviders.Holder; any other type throws ClassCastException.
        FontResources.Callback callback = ((FontProviders.Holder) this.result).callback;
        if (callback != null) {
            callback.onTypefaceLoaded(this.typeface);
        }
    }
}
