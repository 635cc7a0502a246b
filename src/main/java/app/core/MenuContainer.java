package app.core;

/**
 * AndroidX's SupportMenu, which it is.
 */
public interface MenuContainer extends androidx.core.internal.view.SupportMenu {
}
