package app.core;

/**
 * Where an item's action is asked for.
 */
public interface ActionContext {
}
