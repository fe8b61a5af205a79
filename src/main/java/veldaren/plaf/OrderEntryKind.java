package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The title pane's close button action: sends the window a WINDOW_CLOSING event, so its own closing listeners decide.
 */
class OrderEntryKind extends AbstractAction {
    final BladeTitlePane pane;

    OrderEntryKind(BladeTitlePane pane) {
        this.pane = pane;
        putValue(Action.SHORT_DESCRIPTION, "Close");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null event, as when the action is called directly, dispatches the window event with
        // modifiers 0.
        BladeTitlePane.dispatchWindowEventOf(pane, e == null ? 0 : e.getModifiers());
    }
}
