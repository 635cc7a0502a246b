/*
 * Adapts a ChangeCallback to ChangeNotifier.Listener by passing each index change and each general
 * change straight to the wrapped target.
 */
package app.core;

public final class ForwardingListener implements ChangeNotifier.Listener {
    public final ChangeCallback target;

    public ForwardingListener(ChangeCallback listener) {
        this.target = listener;
    }

    @Override
    public final void onIndexChanged(int index) {
        this.target.onIndexChanged(index);
    }

    @Override
    public final void onChanged() {
        this.target.onChanged();
    }
}
