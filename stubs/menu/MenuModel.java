// Stand-in for the menu library's menu: closes, and performs an item's action (an item with a submenu opens it).
package menu;

public class MenuModel {
    public boolean closed;
    public boolean closedAll;
    public MenuModel opened;
    public int actionFlags;

    public void close(boolean closeAllMenus) {
        closed = true;
        closedAll = closeAllMenus;
    }

    /**
     * Returns true even for a disabled item, unlike MenuBuilder, which returns false for a null or
     * disabled item.
     */
    public boolean performItemAction(MenuEntry item, Object presenter, int flags) {
        actionFlags = flags;
        if (item.hasSubMenu()) {
            opened = item.subMenu;
        }
        return true;
    }
}
