package app.core

/**
 * The home activity's first screen: the feed, with the yearly subscription's discount.
 */
class ProfileScreen(
    payload: FeedItemBase.FeedItemPayload, val navigationHost: NavigationHost,
    val themeProvider: ThemeProvider, val sessionStore: SessionStore, val layoutHost: LayoutHost,
) : FeedScreen(payload, StateId("profile")), ProfileRoot {

    // The items are made as the screen is bound, from the container's profiles and billing.
    override fun onDetached() {
        items = listOf(
            YearlySubDiscountItem(
                this, FeedConfig.Options(AppStore.PRO_YEARLY_DISCOUNT, AppStore.PRO_YEARLY), Entry("yearly_sub_discount"),
            ),
        )
        super.onDetached()
    }
}
