package app.core;

/**
 * AppCompat's MenuPresenter, which it is.
 */
public interface ToolbarMenuPresenter extends androidx.appcompat.view.menu.MenuPresenter {

    /** AppCompat's MenuPresenter.Callback, which it is. */
    interface Callback extends androidx.appcompat.view.menu.MenuPresenter.Callback {
    }
}
