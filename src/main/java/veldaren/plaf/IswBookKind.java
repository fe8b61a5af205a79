package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The title pane's group button action: opens the menu of the window's group.
 */
class IswBookKind extends AbstractAction {
    final BladeTitlePane pane;

    IswBookKind(BladeTitlePane pane) {
        this.pane = pane;
        // Sets the tooltip text of the group button.
        putValue(Action.SHORT_DESCRIPTION, "Group");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Opens the group menu of the pane this action was created for.
        BladeTitlePane.showGroupMenuOf(pane);
    }
}
