package app.core;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import java.lang.reflect.Field;

public final class ProgressBarHider implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    
    public ProgressBarHider(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    
    @Override
    public final void run() {
        // Clear both fields before hiding, so a pending show or hide timer from the progress bar
        // does not act on stale state.
        // The library keeps mPostedHide and mStartTime package-private, so they are set by name.
        setField("mPostedHide", false);
        setField("mStartTime", -1L);
        this.progressBar.setVisibility(View.GONE);
    }

    private void setField(String name, Object value) {
        try {
            Field field = ContentLoadingProgressBar.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(this.progressBar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
