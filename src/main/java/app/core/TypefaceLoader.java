/*
 * Turns a font request into a TypefaceResult that holds either a Typeface with RESULT_OK or a
 * single FontRequestCallback failure code. loadTypeface first checks the typeface cache by key. On
 * a miss it queries the provider and folds the family status and every per-font code into one
 * result code. Only on success does it build the typeface and cache it. The executor, lock and
 * pending-request map are shared static state set up once in the static initializer; loadTypeface
 * does not use them.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.Columns;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads typefaces through a font provider and caches them by key.
 */
public final class TypefaceLoader {
    public static final LimitedCache<String, Typeface> typefaceCache = new LimitedCache<>(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final PendingMap<String, ArrayList<ResultWaiter<TypefaceResult>>> pendingRequests;

    static {
        // With no core threads, a maximum of one and an unbounded queue, at most one worker runs
        // queued tasks, one after another.
        executor = new ThreadPoolExecutor(0, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new LoaderThreadFactory());
        // Lets that worker exit after 10 idle seconds.
        executor.allowCoreThreadTimeOut(true);
        lock = new Object();
        pendingRequests = new PendingMap<>();
    }

    public static final class TypefaceResult {
        public final Typeface typeface;
        public final int resultCode;

        /**
         * Success form: the typeface is set and the code is always RESULT_OK.
         */
        @SuppressLint("WrongConstant")
        public TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = FontRequestCallback.RESULT_OK;
        }

        /**
         * Failure form: the typeface is null and only the code is kept.
         */
        public TypefaceResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }
    }

    public static TypefaceResult loadTypeface(String cacheKey, Context context, FontDescriptor request, int style) {
        // A cache hit returns at once without contacting the provider.
        Typeface cached = typefaceCache.get(cacheKey);
        if (cached != null) {
            return new TypefaceResult(cached);
        }
        FontFetchResult fontResult;
        try {
            fontResult = FontFamilyQuery.query(context, request);
        } catch (PackageManager.NameNotFoundException error) {
            return new TypefaceResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
        FontFile[] fonts = fontResult.fonts;
        int status = fontResult.status;
        int resultCode;
        if (status == FontFamilyResult.STATUS_OK) {
            // STATUS_OK with a null or empty font list still counts as font not found.
            if (fonts == null || fonts.length == 0) {
                resultCode = FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
            } else {
                resultCode = FontRequestCallback.RESULT_OK;
                // The first font whose code is not OK decides the result, e.g. codes [OK, 3, OK]
                // give 3, and later fonts are not checked.
                for (FontFile font : fonts) {
                    int code = font.resultCode;
                    if (code != Columns.RESULT_CODE_OK) {
                        // Negative per-font codes are reported as a generic failure
                        resultCode = code < 0 ? FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : code;
                        break;
                    }
                }
            }
        } else if (status == FontFamilyResult.STATUS_WRONG_CERTIFICATES) {
            resultCode = FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES;
        } else {
            resultCode = FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        }
        if (resultCode != FontRequestCallback.RESULT_OK) {
            return new TypefaceResult(resultCode);
        }
        // Reached only when every font reported OK; the style is passed straight to the provider.
        Typeface typeface = FontProviders.provider.createTypeface(context, fonts, style);
        // A null typeface is not cached, so a later call with the same key queries the provider
        // again.
        if (typeface != null) {
            typefaceCache.put(cacheKey, typeface);
            return new TypefaceResult(typeface);
        }
        return new TypefaceResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
    }
}
