package app.core;

/**
 * Receives the list changes that a ForwardingListener hands on.
 */
public interface ChangeCallback {

    /**
     * Called for a change confined to the item at this position.
     */
    void onIndexChanged(int index);

    /**
     * Called for a change that no single index describes.
     */
    void onChanged();
}
