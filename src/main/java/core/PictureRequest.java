package core;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.Lifecycle;

import coil.request.ImageRequest;
import coil.size.SizeResolver;
import coil.target.Target;

/**
 * A picture to load: a Coil ImageRequest.
 */
public final class PictureRequest {

    public final ImageRequest request;

    public PictureRequest(ImageRequest request) {
        this.request = request;
    }

    public static final class Builder {

        public final Context context;
        public Object data;
        public Target target;
        // Left null (and 0), Coil resolves the lifecycle, size and scale from the target.
        public Lifecycle resolvedLifecycle;
        public SizeResolver resolvedSizeResolver;
        public int resolvedScale;
        public Boolean allowHardware;
        public int placeholderResId;
        public Drawable placeholderDrawable;
        public FadeTransition.Factory transitionFactory;
        public CacheKey memoryCacheKey;
        // Coil 1.4 keeps its disk cache in OkHttp's, which is keyed by URL, so this key is only held.
        public String diskCacheKey;
        public ImageRequest.Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public PictureRequest build() {
            // Data, target and listener are always passed, even when null; the other fields only
            // when set.
            ImageRequest.Builder builder = new ImageRequest.Builder(context).data(data).target(target).listener(listener);
            if (resolvedLifecycle != null) {
                builder.lifecycle(resolvedLifecycle);
            }
            // A Boolean, so that null leaves Coil's own default in place.
            if (allowHardware != null) {
                builder.allowHardware(allowHardware);
            }
            // A drawable placeholder wins over a resource id, and id 0 means no placeholder.
            if (placeholderDrawable != null) {
                builder.placeholder(placeholderDrawable);
            } else if (placeholderResId != 0) {
                builder.placeholder(placeholderResId);
            }
            if (transitionFactory != null) {
                // Each build makes a new transition from the factory.
                builder.transition(transitionFactory.create());
            }
            if (memoryCacheKey != null) {
                // Only the CacheKey's key string reaches Coil's memory cache.
                builder.memoryCacheKey(memoryCacheKey.key);
            }
            return new PictureRequest(builder.build());
        }
    }
}
