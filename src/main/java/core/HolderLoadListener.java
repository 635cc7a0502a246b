package core;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import coil.request.ImageRequest;
import coil.request.ImageResult;

/**
 * Reports a row's picture load: a failure is logged with the row it was for.
 */
public final class HolderLoadListener implements ImageRequest.Listener {

    public final RecyclerView.ViewHolder holder;

    public HolderLoadListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Only failures are reported; start, cancel and success do nothing.
     */
    @Override
    public void onStart(ImageRequest request) {
    }

    @Override
    public void onCancel(ImageRequest request) {
    }

    @Override
    public void onError(ImageRequest request, Throwable throwable) {
        // getBindingAdapterPosition gives NO_POSITION (-1) once the row has left the adapter, so
        // the log may name row -1.
        Log.w("PictureLoad", "Row " + holder.getBindingAdapterPosition() + ": could not load " + request.getData(), throwable);
    }

    @Override
    public void onSuccess(ImageRequest request, ImageResult.Metadata metadata) {
    }
}
