package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

import java.util.ArrayList;

/**
 * Requests typefaces from the platform's font provider: each load runs once per cache key on
 * TypefaceLoader's thread, and every request waiting for it is told on its handler.
 */
public final class FontProviders {

    public static final FontProviders provider = new FontProviders();

    /**
     * What a request's typeface goes to: its callback.
     */
    public static final class Holder implements TypefaceTarget {

        public final FontResources.Callback callback;

        public Holder(FontResources.Callback callback) {
            this.callback = callback;
        }
    }

    public Typeface createTypeface(Context context, FontFile[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) infos[i] = fonts[i].info;
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }

    public static void requestFont(Context context, FontDescriptor request, int style, FontResources.Callback callback, Handler handler) {
        // Identifier "q" with style 1 gives the key "q-1". Requests that differ only in style load
        // separately.
        String key = request.request.getIdentifier() + "-" + style;
        Holder holder = new Holder(callback);
        // Each waiter posts to its own request's handler, so every caller is told on its own
        // thread though the load runs elsewhere. A non-zero code reaches onTypefaceFailed instead.
        ResultWaiter<TypefaceLoader.TypefaceResult> waiter = result -> handler.post(result.resultCode == 0
                ? new TypefaceResultTask(holder, result.typeface)
                : () -> callback.onTypefaceFailed(result.resultCode));
        synchronized (TypefaceLoader.lock) {
            ArrayList<ResultWaiter<TypefaceLoader.TypefaceResult>> waiters = TypefaceLoader.pendingRequests.get(key);
            // A load of the same key is already running: this request waits for its result.
            if (waiters != null) {
                waiters.add(waiter);
                return;
            }
            // The first request for a key registers the list before the load starts. Requests
            // arriving meanwhile join it instead of loading again.
            waiters = new ArrayList<>();
            waiters.add(waiter);
            TypefaceLoader.pendingRequests.put(key, waiters);
        }
        TypefaceLoader.executor.execute(() -> {
            TypefaceLoader.TypefaceResult result = TypefaceLoader.loadTypeface(key, context, request, style);
            ArrayList<ResultWaiter<TypefaceLoader.TypefaceResult>> waiters;
            synchronized (TypefaceLoader.lock) {
                // The list is removed under the lock before anyone is told. A request after this
                // point starts a new load rather than joining a list no longer read.
                waiters = TypefaceLoader.pendingRequests.remove(key);
            }
            // Waiters run outside the lock, so posting to a handler never holds it.
            for (ResultWaiter<TypefaceLoader.TypefaceResult> w : waiters) w.accept(result);
        });
    }
}
