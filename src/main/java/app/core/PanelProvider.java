package app.core;

/**
 * Opens settings panels.
 */
public final class PanelProvider {

    public Panel create(ServiceRegistry serviceRegistry) {
        return new Panel(serviceRegistry);
    }
}
