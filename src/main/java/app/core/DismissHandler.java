package app.core;

/**
 * Tells the navigation host that the user dismissed its gesture-navigation dialog.
 */
public final class DismissHandler extends Lambda<lkAERsr5zekePscjS3PhyfYwR1OGd>
        implements tm9ohsrg4nt4M1<Object, Object, lkAERsr5zekePscjS3PhyfYwR1OGd> {

    public final NavigationHost host;

    public DismissHandler(NavigationHost host) {
        super(2);
        this.host = host;
    }

    @Override
    public final lkAERsr5zekePscjS3PhyfYwR1OGd invoke(Object dialog, Object view) {
        this.host.gestureNavigationDialogDismissed = true;
        return lkAERsr5zekePscjS3PhyfYwR1OGd.VHlJ2q8BXNvNBrcxm4BghGi;
    }
}
