// Stand-in for the menu library's open submenu: its menu.
package menu;

public final class SubmenuEntry {
    public MenuModel menu;
}
