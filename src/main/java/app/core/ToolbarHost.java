/*
 * Declares the toolbar operations a host offers on top of androidx DecorToolbar. These cover
 * reading state such as icon, navigation, title and overflow, and setting icons, titles, progress,
 * display options and the menu. They also include creating visibility transitions. The interface
 * fixes only signatures, including two setIcon overloads that take a resource id or a Drawable.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

public interface ToolbarHost extends androidx.appcompat.widget.DecorToolbar {

    Context getContext();

    boolean isIconified();

    boolean hasNavigation();

    boolean isTitleEnabled();

    boolean hasIcon();

    boolean isOverflowShown();

    boolean isActive();

    void setWindowCallback(Window.Callback callback);

    void setProgress(int progress);

    void setIcon(int resId);

    void collapseActionView();

    void setNavigationIcon(int resId);

    void hideProgress();

    void setMenu(androidx.appcompat.view.menu.MenuBuilder menu, ToolbarMenuPresenter.Callback callback);

    void setDisplayOptions(int mask);

    int getDisplayOptions();

    void setIcon(Drawable icon);

    CharSequence getTitle();

    void setHomeButtonEnabled(boolean enabled);

    void setWindowTitle(CharSequence title);

    void onDestroy();

    VisibilityAnimator createTransition(int id, long duration);

    void clearMenu();

    void invalidate();

    void showMenu();

    void refresh();

    void dismiss();

}
