package app.core;

/**
 * What shows the menu's items and is told of their clicks.
 */
public interface ItemHost {
}
