/*
 * A feed item showing up to two prices from the first entry of its pair. The constructor marks the
 * profile as seen unless the "show_yearly_sub_discount" preference is stored as false.
 */
package app.core;

import android.view.View;

public class YearlySubDiscountItem
	extends FeedItem {

	public final boolean isDiscountVisible;

	public YearlySubDiscountItem(
		final FeedScreen screen,
		final FeedConfig.Options options,
		final Entry contactId
	) {
		super(
			screen,
			options,
			contactId
		);

		final ProfileRepository profileRepository = this.profileRepository;
		final Boolean block = profileRepository.prefs.getBoolean("show_yearly_sub_discount");
		// A missing preference (null) counts as true, so markSeen runs by default.
		if (block != null ? block : true) {
			profileRepository.markSeen();
		}
		// Set to true in every case, whatever the preference holds.
		isDiscountVisible = true;
	}

	@Override
	public void bindViews() {
		super.bindViews();

		// Each price view is shown only when its price is present. A missing price leaves that
		// view's visibility and listener as they were.
		final KeyValuePair prices = this.pair.getFirst();

		final PriceInfo first = prices != null ? (PriceInfo) prices.first : null;
		if (first != null) {
			primaryView.setVisibility(View.VISIBLE);
			primaryView.setText(formatPrice(first));
			primaryView.setOnClickListener(new PriceClickListener(first));
		}

		final PriceInfo second = prices != null ? (PriceInfo) prices.second : null;
		if (second != null) {
			secondaryView.setVisibility(View.VISIBLE);
			secondaryView.setText(formatPrice(second));
			secondaryView.setOnClickListener(new RefreshClickListener(second));
		}
	}

	@Override
	public boolean isDiscountVisible() {
		return isDiscountVisible;
	}

}
