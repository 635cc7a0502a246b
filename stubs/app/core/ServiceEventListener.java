// Stand-in for Google Analytics' measurement service: told each logged event.
package app.core;

public interface ServiceEventListener {
    void onEvent(ServiceEvent event, boolean enabled);
}
