package app.core;

/**
 * A product of the app store and its formatted price.
 */
public final class PriceInfo extends RefreshHost {

    public final String productId;
    public final String price;

    public PriceInfo(Billing controller, String productId, String price) {
        super(controller);
        this.productId = productId;
        this.price = price;
    }
}
