// Stand-in for the app store's billing service (Google Play Billing), which can't be reached
// here: it offers the launcher's products at list prices and answers unpaid, so every purchase
// ends without payment. Only a test's own call to setPaid marks a product paid.
package app.core;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class AppStore {

    // The subscription to the launcher's paid features, and its discounted yearly offer.
    public static final String PRO_YEARLY = "pro_yearly";
    public static final String PRO_YEARLY_DISCOUNT = "pro_yearly_discount";

    private final Map<String, String> prices = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();

    public AppStore() {
        prices.put(PRO_YEARLY, "$19.99");
        prices.put(PRO_YEARLY_DISCOUNT, "$9.99");
    }

    /**
     * The product's formatted price, or null when the store doesn't offer it.
     */
    public String getPrice(String productId) {
        return prices.get(productId);
    }

    public boolean isPaid(String productId) {
        return paid.contains(productId);
    }

    /**
     * A purchase of an offered product ends cancelled by the user (code 1), of another one with
     * the item unavailable (code 4); nothing is paid either way.
     */
    public Response purchase(String productId) {
        Response response = new Response();
        response.responseCode = prices.containsKey(productId) ? 1 : 4;
        response.debugMessage = "The app store can't be reached here";
        return response;
    }

    /**
     * The store's answers don't change here, so there is nothing to fetch again.
     */
    public void refresh() {
    }

    /**
     * For tests: marks the product paid or unpaid.
     */
    public void setPaid(String productId, boolean isPaid) {
        if (isPaid) {
            paid.add(productId);
        } else {
            paid.remove(productId);
        }
    }
}
