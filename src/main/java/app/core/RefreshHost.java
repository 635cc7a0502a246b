package app.core;

/**
 * Something shown from the app store's answers, which its controller can fetch again.
 */
public class RefreshHost {

    public final Billing controller;

    public RefreshHost(Billing controller) {
        this.controller = controller;
    }
}
