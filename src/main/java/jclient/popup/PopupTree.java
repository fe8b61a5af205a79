package jclient.popup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * A context menu with the position, calendar, link and flag submenus, and the contributors that
 * add further parts to it.
 */
public class PopupTree extends JPopupMenu {
    private final JMenu positionMenu;
    private final JMenu calendarMenu;
    private final JMenu linkMenu;
    private final JMenu flagMenu;
    private final List<PopupMenuContributor> contributors = new ArrayList<PopupMenuContributor>();

    public PopupTree(JMenu positionMenu, JMenu calendarMenu, JMenu linkMenu, JMenu flagMenu) {
        this.positionMenu = positionMenu;
        this.calendarMenu = calendarMenu;
        this.linkMenu = linkMenu;
        this.flagMenu = flagMenu;
        // The tree starts with these four submenus in this order: position, calendar, link, flag.
        add(positionMenu);
        add(calendarMenu);
        add(linkMenu);
        add(flagMenu);
    }

    public JMenu getPositionMenu() {
        return positionMenu;
    }

    public JMenu getCalendarMenu() {
        return calendarMenu;
    }

    public JMenu getLinkMenu() {
        return linkMenu;
    }

    public JMenu getFlagMenu() {
        return flagMenu;
    }

    public void addContributor(PopupMenuContributor contributor) {
        // Contributors are only stored here; the tree does not call them, and duplicates are kept.
        contributors.add(contributor);
    }

    public List<PopupMenuContributor> getContributors() {
        // A read-only view: it shows later additions, but cannot be changed through it.
        return Collections.unmodifiableList(contributors);
    }
}
