package veldaren;

import javax.swing.JMenuBar;

/**
 * The menu bar of a trading window.
 */
public class JtsMenuBar extends JMenuBar {

    private static final long serialVersionUID = 1L;

    /** Points the large menu text is bigger than the normal one. */
    private static final float LARGE_TEXT_STEP = 2f;

    /** Shows the menus' titles in the normal or a larger font. */
    public void setLargeText(boolean largeText) {
        java.awt.Font base = javax.swing.UIManager.getFont("Menu.font");
        // Without a look-and-feel menu font nothing changes.
        if (base == null) {
            return;
        }
        // A 12-point menu font becomes 14 points when large.
        java.awt.Font font = largeText ? base.deriveFont(base.getSize2D() + LARGE_TEXT_STEP) : base;
        for (int i = 0; i < getMenuCount(); i++) {
            javax.swing.JMenu menu = getMenu(i);
            if (menu != null) {
                // Menus added later keep their own font until this runs again.
                menu.setFont(font);
            }
        }
        revalidate();
        repaint();
    }
}
