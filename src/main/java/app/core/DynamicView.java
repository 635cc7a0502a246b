package app.core;

/**
 * A view whose content a ViewScript changes.
 */
public interface DynamicView {
}
