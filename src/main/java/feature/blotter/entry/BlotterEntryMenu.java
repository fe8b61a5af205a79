package feature.blotter.entry;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import trader.common.tag.ActionTags;

/**
 * The popup menu of an entry of the blotter, with its submenu of links.
 */
public class BlotterEntryMenu extends JPopupMenu {
    /**
     * The link submenu is made once and given out for callers to fill.
     */
    private final JMenu linkMenu = new JMenu(ActionTags.LINK_MENU.getText());

    public BlotterEntryMenu() {
        add(linkMenu);
    }

    public JMenu getLinkMenu() {
        return linkMenu;
    }
}
