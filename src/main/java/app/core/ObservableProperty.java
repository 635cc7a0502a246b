package app.core;

/**
 * A property whose value of type E can be observed.
 */
public interface ObservableProperty<E> {
}
