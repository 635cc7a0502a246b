package app.core;

/**
 * How an entry is laid out in its menu.
 */
public abstract class ItemConfig {
}
