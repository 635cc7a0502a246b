package app.core;

/**
 * How the feed's items are set up.
 */
public final class FeedConfig {

    /**
     * Holds a nested type only.
     */
    private FeedConfig() {
    }

    /** The app store's products whose prices an item shows, first and second. */
    public static final class Options {

        public final String firstProduct;
        public final String secondProduct;

        /**
         * The product ids are kept as given; neither is checked here.
         */
        public Options(String firstProduct, String secondProduct) {
            this.firstProduct = firstProduct;
            this.secondProduct = secondProduct;
        }
    }
}
