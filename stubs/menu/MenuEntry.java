// Stand-in for the menu library's item.
package menu;

public final class MenuEntry {
    public boolean enabled;
    public MenuModel subMenu;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSubMenu() {
        return subMenu != null;
    }
}
