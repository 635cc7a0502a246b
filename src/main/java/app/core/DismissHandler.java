package app.core;

/**
 * Tells the navigation host that the user dismissed its gesture-navigation dialog.
 */
public final class DismissHandler extends Lambda<kotlin.Unit>
        implements kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {

    public final NavigationHost host;

    public DismissHandler(NavigationHost host) {
        // Arity 2: the dialog and the view, neither of which is read.
        super(2);
        this.host = host;
    }

    @Override
    public final kotlin.Unit invoke(Object dialog, Object view) {
        // Nothing here sets the flag back to false.
        this.host.gestureNavigationDialogDismissed = true;
        return kotlin.Unit.INSTANCE;
    }
}
