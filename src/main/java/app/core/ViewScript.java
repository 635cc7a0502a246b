package app.core;

/**
 * A script that changes a DynamicView.
 */
public interface ViewScript {
}
