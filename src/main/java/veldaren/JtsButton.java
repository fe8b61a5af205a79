package veldaren;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The program's base push button: a JButton with a theme key, stored as the client property
 * "themeKey" so the look-and-feel delegates can pick the themed colours.
 */
public class JtsButton extends JButton implements ThemeableButton {
    public static final String THEME_KEY_PROPERTY = "themeKey";

    /**
     * No client property is set until the key first changes to another value.
     */
    private String themeKey = "";

    public JtsButton() {
        super();
    }

    public JtsButton(Action action) {
        super(action);
    }

    public JtsButton(Icon icon) {
        super(icon);
    }

    public JtsButton(String text) {
        super(text);
    }

    public JtsButton(String text, Icon icon) {
        super(text, icon);
    }

    @Override
    public String getThemeKey() {
        return themeKey;
    }

    @Override
    public void setThemeKey(String themeKey) {
        // Null counts as no key; an unchanged key sets nothing and does not repaint.
        String key = themeKey == null ? "" : themeKey;
        if (!key.equals(this.themeKey)) {
            this.themeKey = key;
            // The delegates read the key from this property, so it must stay in step with the
            // field.
            putClientProperty(THEME_KEY_PROPERTY, key);
            repaint();
        }
    }
}
