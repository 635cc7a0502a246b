/*
 * Declares a type that joins the MqttConnection and ObservableProperty contracts without adding
 * members.
 */
package app.core;

public interface ElementSet<E> extends MqttConnection, ObservableProperty<E> {}
