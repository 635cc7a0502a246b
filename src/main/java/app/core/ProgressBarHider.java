package app.core;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarHider implements Runnable {
    public final ContentLoadingProgressBar progressBar;
    
    public ProgressBarHider(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }
    
    @Override
    public final void run() {
        // Clear both fields before hiding, so a pending show or hide timer from the progress bar
        // does not act on stale state.
        this.progressBar.CIVXWTbdzbw1TfWYYKaPDjvNnYPV = false;
        this.progressBar.ceB1n4vguLTwEILIdTYB9Yt = -1L;
        this.progressBar.setVisibility(View.GONE);
    }
}
