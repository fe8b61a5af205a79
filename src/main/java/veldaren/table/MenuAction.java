package veldaren.table;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * The action of one node's item in an ActionMenuPopup: choosing a selectable node makes it the
 * model's choice and closes the popup.
 */
class MenuAction extends AbstractAction {
    final ActionMenuPopup popup;
    private final MenuNode node;

    MenuAction(ActionMenuPopup popup, MenuNode node) {
        super(node.getLabel());
        this.popup = popup;
        this.node = node;
        // The node's name is the action command, so listeners can tell the items apart by it.
        putValue(Action.ACTION_COMMAND_KEY, node.getName());
        setEnabled(node.isEnabled());
    }

    static MenuNode getNode(MenuAction action) {
        return action.node;
    }

    /** A plain menu item for the node. */
    JMenuItem createItem() {
        return new JMenuItem(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A node that is not selectable does nothing and leaves the popup open; by default that
        // means a disabled node.
        if (!node.isSelectable()) {
            return;
        }
        // The choice goes to the popup's owner before the popup is hidden.
        popup.owner.select(node);
        popup.hide();
    }
}
