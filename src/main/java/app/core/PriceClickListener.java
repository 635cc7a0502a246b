package app.core;

import android.view.View;

/**
 * Buys the product of the tapped price from the app store.
 */
public final class PriceClickListener implements View.OnClickListener {

    public final PriceInfo price;

    public PriceClickListener(PriceInfo price) {
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        // The stand-in answers unpaid, so nothing changes after it.
        price.controller.refresher.purchase(price.productId);
    }
}
