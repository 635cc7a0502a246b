// Stand-in for Play asset delivery: what the store's binder would answer a sync through.
package app.core;

public final class PackCallback {
    public final PackService service;
    public final Callback callback;

    public PackCallback(PackService service, Callback callback) {
        this.service = service;
        this.callback = callback;
    }
}
