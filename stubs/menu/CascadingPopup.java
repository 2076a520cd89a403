// Stand-in for the menu library's cascading popup.
package menu;

public final class CascadingPopup {
    public boolean closingSubmenu;
}
