package jtoolbar;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Menu item of a stacked toolbar button's drop-down list.
 */
public abstract class StackedMenuItem extends JMenuItem {

    /**
     * The action supplies text, icon and enabled state, as with JMenuItem(Action).
     */
    protected StackedMenuItem(Action action) {
        super(action);
    }
}
