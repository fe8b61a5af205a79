package feature.mdbuttons;

import javax.swing.JToolBar;

/**
 * The toolbar of a window's button panel, where views put their market data buttons.
 */
public class Toolbar extends JToolBar {
    public Toolbar() {
        setFloatable(false);
    }

    /** A toolbar laid out horizontally or vertically, floatable or not. */
    public Toolbar(boolean horizontal, boolean floatable) {
        super(horizontal ? HORIZONTAL : VERTICAL);
        setFloatable(floatable);
    }

    /** The component that shows the toolbar. */
    public javax.swing.JComponent getComponent() {
        return this;
    }

    /** Drops the toolbar's buttons. */
    public void destroy() {
        removeAll();
    }
}
