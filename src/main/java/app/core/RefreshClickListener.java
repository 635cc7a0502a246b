/*
 * Asks the owner's controller to refresh through its refresher on every click; the clicked view is
 * ignored.
 */
package app.core;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    public final RefreshHost owner;

    public RefreshClickListener(RefreshHost refreshHost) {
        this.owner = refreshHost;
    }

    @Override
    public void onClick(View view) {
        this.owner.controller.refresher.refresh();
    }
}
