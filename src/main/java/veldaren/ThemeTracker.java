package veldaren;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Keeps a window's components on the theme named by its key: when the key changes the component
 * tree of the window is updated.
 */
public class ThemeTracker {

    private final Component target;
    private String themeKey = "";

    public ThemeTracker(Component target) {
        this.target = target;
    }

    public Component getTarget() {
        return target;
    }

    public String getThemeKey() {
        return themeKey;
    }

    public void setThemeKey(String themeKey) {
        // Null is treated as the empty key. An unchanged key triggers no update.
        String key = themeKey == null ? "" : themeKey;
        if (!key.equals(this.themeKey)) {
            this.themeKey = key;
            onThemeChanged();
        }
    }

    /** Applies the theme to the tracked component tree. */
    protected void onThemeChanged() {
        if (target instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) target).putClientProperty(JtsButton.THEME_KEY_PROPERTY, themeKey);
        }
        // A tree that is not displayable yet gets only the client property, not a UI update.
        if (target != null && target.isDisplayable()) {
            SwingUtilities.updateComponentTreeUI(target);
        }
    }
}
