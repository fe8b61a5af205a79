package jclient;

/**
 * Returned by {@link SelectionContextMenu#getMenu()}.
 */
public class SelectionContextMenuMenu {

    private String themeKey;

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }
}
