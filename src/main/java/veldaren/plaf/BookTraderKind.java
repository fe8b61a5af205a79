package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The title pane's minimize button action: iconifies the frame.
 */
class BookTraderKind extends AbstractAction {
    final BladeTitlePane pane;

    BookTraderKind(BladeTitlePane pane) {
        this.pane = pane;
        // Shown as the button's tooltip; the action sets no name or icon.
        putValue(Action.SHORT_DESCRIPTION, "Minimize");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BladeTitlePane.minimizeFrameOf(pane);
    }
}
