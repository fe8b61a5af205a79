package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The group button next to minimize
 */
class IswBookKind extends AbstractAction {
    final BladeTitlePane pane;

    IswBookKind(BladeTitlePane pane) {
        this.pane = pane;
        putValue(Action.SHORT_DESCRIPTION, "BladeTitlePane.showGroupMenuOf(pane);:Group");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
         opens the menu of the window's group.
    }
}
