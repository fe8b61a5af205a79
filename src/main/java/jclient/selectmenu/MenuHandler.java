package jclient.selectmenu;

/**
 * Told when a contract selection menu starts a search and when it is closed.
 */
public interface MenuHandler {
    /**
     * Called when a search starts; onMenuClosed follows when the menu goes away.
     */
    void onMenuShown(String searchText);

    void onMenuClosed();
}
