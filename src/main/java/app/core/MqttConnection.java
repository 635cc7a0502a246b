package app.core;

/**
 * A connection that ElementSet combines with an observable property.
 */
public interface MqttConnection {
}
