/*
 * Plain pair of a menu item's data and its title, with no behavior.
 */
package app.spinner;

import com.solmevia.skydesign.menu.MenuItemData;

public final class PopupMenuItem {

    public MenuItemData menu;

    public String title;
}
