package jclient.popup;

import javax.swing.JMenu;

/**
 * The two chart menus of a context menu, with the calendar menu beside them.
 */
public class PopupMenuPair {
    private final JMenu primaryMenu;
    private final JMenu secondaryMenu;
    private final JMenu calendarMenu;

    /**
     * Holds the three menus as given; none is checked for null, and the getters return the same
     * instances.
     */
    public PopupMenuPair(JMenu primaryMenu, JMenu secondaryMenu, JMenu calendarMenu) {
        this.primaryMenu = primaryMenu;
        this.secondaryMenu = secondaryMenu;
        this.calendarMenu = calendarMenu;
    }

    public JMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public JMenu getSecondaryMenu() {
        return secondaryMenu;
    }

    public JMenu getCalendarMenu() {
        return calendarMenu;
    }
}
