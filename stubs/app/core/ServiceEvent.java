// Stand-in for Google Analytics' measurement service: one logged event, by name.
package app.core;

public final class ServiceEvent {
    public final String name;

    public ServiceEvent(String name) {
        this.name = name;
    }
}
