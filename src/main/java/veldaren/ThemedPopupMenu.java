package veldaren;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/**
 * Popup menu drawn with the colours of a named theme; the theme key is kept as the client
 * property "ThemeKey" of the menu and of its items, where the look and feel reads it.
 */
public class ThemedPopupMenu extends JPopupMenu {

    public static final String THEME_KEY = "ThemeKey";

    /**
     * Null until setThemeKey is called. Storing null as a client property removes it.
     */
    private String themeKey;

    /**
     * A menu of one item whose text is the translation of the key.
     *
     * @param checkable whether the item is a check box item
     */
    public static ThemedPopupMenu create(String textKey, boolean checkable, ActionListener listener) {
        ThemedPopupMenu menu = new ThemedPopupMenu();
        String text = Language.getText(textKey);
        JMenuItem item = checkable ? new JCheckBoxMenuItem(text) : new JMenuItem(text);
        item.addActionListener(listener);
        menu.add(item);
        // Gives the item just added the menu's theme and sizes the menu to it.
        menu.finishInit();
        return menu;
    }

    public void setThemeKey(String key) {
        this.themeKey = key;
        applyThemeKey();
    }

    public String getThemeKey() {
        return this.themeKey;
    }

    /** Called once the items are added: they take the menu's theme. */
    public void finishInit() {
        applyThemeKey();
        pack();
    }

    private void applyThemeKey() {
        putClientProperty(THEME_KEY, this.themeKey);
        // Only direct JMenuItem children are covered. Items added later get no key until
        // finishInit or setThemeKey runs again.
        for (Component c : getComponents()) {
            if (c instanceof JMenuItem) {
                ((JMenuItem) c).putClientProperty(THEME_KEY, this.themeKey);
            }
        }
        repaint();
    }

    /** Shows the menu where the mouse event happened. */
    public void showAt(MouseEvent e) {
        // The coordinates are relative to the component of the event.
        show(e.getComponent(), e.getX(), e.getY());
    }

    /** Hides the menu and lets go of its items. */
    public void destroy() {
        setVisible(false);
        // Hidden first, then emptied, so it is never shown without its items.
        removeAll();
    }
}
