package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.koin.java.KoinJavaComponent;

import dralalio.launcher.R;
import kotlin.Pair;

/**
 * An item of a feed screen that offers the app store's products: it shows their prices, and
 * hides once the first one is paid.
 */
public abstract class FeedItem implements FeedEntry {

    public final FeedScreen screen;
    public final FeedConfig.Options options;
    public final Entry entry;
    public final ProfileRepository profileRepository;
    // The options' two prices, either null when the store doesn't offer it, and whether the first
    // product is paid.
    public final Pair<KeyValuePair<PriceInfo, PriceInfo>, Boolean> pair;

    public View view;
    public TextView discountView;
    public TextView primaryView;
    public TextView secondaryView;

    /**
     * Prices and the paid flag are read once, here, into the final pair. A later purchase shows
     * only in an item made after it.
     */
    public FeedItem(FeedScreen screen, FeedConfig.Options options, Entry entry) {
        this.screen = screen;
        this.options = options;
        this.entry = entry;
        this.profileRepository = KoinJavaComponent.get(ProfileRepository.class);
        Billing billing = KoinJavaComponent.get(Billing.class);
        this.pair = new Pair<>(new KeyValuePair<>(price(billing, options.firstProduct), price(billing, options.secondProduct)),
                billing.refresher.isPaid(options.firstProduct));
    }

    /**
     * Gives null, not an empty price, when the store has no price for the product. The pair's side
     * then stays null.
     */
    private static PriceInfo price(Billing billing, String productId) {
        String price = billing.refresher.getPrice(productId);
        return price == null ? null : new PriceInfo(billing, productId, price);
    }

    /**
     * All three view fields are set before bindViews reads them. Calling bindViews before
     * createView finds them null.
     */
    public final View createView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item, parent, false);
        discountView = view.findViewById(R.id.discount);
        primaryView = view.findViewById(R.id.primary_price);
        secondaryView = view.findViewById(R.id.secondary_price);
        bindViews();
        return view;
    }

    public void bindViews() {
        // Once the first product is paid, the whole item is gone, not only its prices.
        view.setVisibility(pair.getSecond() ? View.GONE : View.VISIBLE);
        discountView.setVisibility(isDiscountVisible() ? View.VISIBLE : View.GONE);
    }

    public String formatPrice(PriceInfo price) {
        return price.price;
    }

    public boolean isDiscountVisible() {
        return false;
    }
}
