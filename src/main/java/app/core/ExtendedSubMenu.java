/*
 * Combines the platform submenu type with the app's menu container type under one interface.
 */
package app.core;

import android.view.SubMenu;

public interface ExtendedSubMenu extends MenuContainer, SubMenu {
}
