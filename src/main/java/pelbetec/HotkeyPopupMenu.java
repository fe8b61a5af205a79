package pelbetec;

import javax.swing.JPopupMenu;

/**
 * The popup menu of hotkey actions that a window shows; the actions find their window through the
 * menu's invoker.
 */
public class HotkeyPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set.
     */
    private String themeKey;

    /** The theme key prefix (for example "Classic") under which the menu's colours are read. */
    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
        // Repainted at once so the new theme's colours show without waiting for the next paint.
        repaint();
    }
}
