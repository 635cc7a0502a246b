package core;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;
import coil.request.Disposable;

/**
 * Loads pictures with Coil's shared image loader, which KoinSetup gives the app's network client.
 */
public final class PictureLoaders {

    public final ImageLoader imageLoader;

    public PictureLoaders(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public static PictureLoaders forContext(Context context) {
        // A new wrapper on each call, around the one loader that Coil keeps for the app.
        return new PictureLoaders(Coil.imageLoader(context));
    }

    /**
     * Starts the request; its target gets the picture on the main thread.
     */
    public Disposable load(PictureRequest request) {
        // Returns at once; disposing the result cancels the load.
        return imageLoader.enqueue(request.request);
    }
}
