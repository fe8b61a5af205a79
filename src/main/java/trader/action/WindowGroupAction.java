package trader.action;

import javax.swing.JMenuItem;

import trader.common.tag.ActionTag;

/**
 * The item under the window groups of a window's group menu.
 */
public class WindowGroupAction extends TaggedAction {

    public WindowGroupAction(ActionTag tag) {
        super(tag);
    }

    /** A menu item for the action; with withIcon false it shows the text only. */
    public JMenuItem createMenuItem(boolean withIcon) {
        // The same item as buildMenuItem gives, hidden while the action is not shown.
        return buildMenuItem(withIcon);
    }
}
