package veldaren;

import javax.swing.JMenu;

/**
 * A menu of a window's menu bar that carries a theme key, so the look-and-feel delegates can pick
 * the themed colours of its items.
 */
public class ThemedMenu extends JMenu {

    private static final long serialVersionUID = 1L;

    private String themeKey = "";

    public ThemedMenu(String title) {
        super(title);
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        // Null is treated as the empty key. An unchanged key does nothing.
        String key = themeKey == null ? "" : themeKey;
        if (!key.equals(this.themeKey)) {
            this.themeKey = key;
            putClientProperty(JtsButton.THEME_KEY_PROPERTY, key);
            // The popup carries the key too, because the items are shown inside the popup rather
            // than in the menu.
            getPopupMenu().putClientProperty(JtsButton.THEME_KEY_PROPERTY, key);
            repaint();
        }
    }

    /** Lays the popup out again after its items were changed while it may be showing. */
    public void updateLayout() {
        // pack resizes the popup to its changed items; revalidate and repaint then update it if it
        // is showing.
        getPopupMenu().pack();
        getPopupMenu().revalidate();
        getPopupMenu().repaint();
    }
}
