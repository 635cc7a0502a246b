/*
 * Groups several separate helpers with three shared static instances and an array of lottie
 * attribute ids. It offers a database builder factory that checks the name, and a JSON colour
 * parser. It also has a loader that turns the current provider value into a list, and a client
 * request handler that either fetches with options or returns the session directly.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;

import dralalio.launcher.R;

import com.google.android.gms.common.api.Api;

import java.util.List;

public final class RoomBuilderProvider implements ColorParser, BuildHandler, ResultHandler {
    public static final RoomBuilderProvider instance = new RoomBuilderProvider();
    public static final int[] lottieAttrs = {
        R.attr.lottie_autoPlay,
        R.attr.lottie_cacheComposition,
        R.attr.lottie_clipToCompositionBounds,
        R.attr.lottie_colorFilter,
        R.attr.lottie_enableMergePathsForKitKatAndAbove,
        R.attr.lottie_fallbackRes,
        R.attr.lottie_fileName,
        R.attr.lottie_ignoreDisabledSystemAnimations,
        R.attr.lottie_imageAssetsFolder,
        R.attr.lottie_loop,
        R.attr.lottie_progress,
        R.attr.lottie_rawRes,
        R.attr.lottie_renderMode,
        R.attr.lottie_repeatCount,
        R.attr.lottie_repeatMode,
        R.attr.lottie_speed,
        R.attr.lottie_url
    };
    public static final RoomBuilderProvider secondInstance = new RoomBuilderProvider();
    public static final RoomBuilderProvider thirdInstance = new RoomBuilderProvider();
    public static final LocalDatabase.Builder builder(Context context, Class klass, String name) {
        if (!StringChecks.isNullOrEmpty(name)) {
            // Any name that passes the null-or-empty check goes to the builder unchanged, and
            // otherwise the IllegalArgumentException is thrown.
            return new LocalDatabase.Builder<>(context, klass, name);
        }
        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    @Override
    public final Object parseColor(JsonValueReader jsonReader, float multiplyAlpha) throws JsonReadException {
        // peek() returns a token code: 1 marks the start of an array, 7 a number
        boolean isArray = jsonReader.peek() == 1;
        if (isArray)
            jsonReader.beginArray();

        // The three colour components are always read. Alpha is read only when a number token
        // follows, so [r, g, b] and [r, g, b, a] are both accepted.
        double red = jsonReader.nextDouble();
        double green = jsonReader.nextDouble();
        double blue = jsonReader.nextDouble();
        double alpha = jsonReader.peek() == 7 ? jsonReader.nextDouble() : 1.0D;
        if (isArray)
            jsonReader.endArray();

        // Components that are all at most 1 are treated as a 0–1 scale. For example, [1, 0.5, 0]
        // becomes 255, 127.5 and 0, and the default alpha of 1.0 becomes 255. Alpha is scaled only
        // if it is also at most 1, so an explicit alpha of 200 is kept.
        if (red <= 1.0D && green <= 1.0D && blue <= 1.0D) {
            red *= 255.0D;
            green *= 255.0D;
            blue *= 255.0D;
            if (alpha <= 1.0D)
                alpha *= 255.0D;
        }
        // The int casts truncate, so 127.5 becomes 127.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }
    @Override public final Object loadAll() {
        List list = Defaults.list;
        return Providers.instance.get().toList();
    }
    @Override public final void handleRequest(Api.Client client, Callback callback) {
        ClientConnection connection = (ClientConnection) client;
        // The first option value is Long.MAX_VALUE and the rest are zero, false or null.
        ConnectionOptions options = new ConnectionOptions(Long.MAX_VALUE, 0, false, null, null);
        // Clients with the fetch feature answer later through a ResponseCallback that wraps the
        // callback. Other clients give the session to the callback right away.
        if (connection.hasCapability(ClientFeatures.fetchFeature))
            ((ClientSession) connection.getService()).fetch(options, new ResponseCallback(callback));
        else
            callback.onResult(((ClientSession) connection.getService()).getSession());
    }
}
