package app.core;

/**
 * Tells its listeners of changes to a list.
 */
public interface ChangeNotifier {

    /**
     * A listener gets the same two calls as ChangeCallback.
     */
    interface Listener {

        void onIndexChanged(int index);

        void onChanged();
    }
}
