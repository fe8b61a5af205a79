package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The title pane's maximize button action: restores a maximized or iconified frame, otherwise maximizes it.
 */
class ChartZoneKind extends AbstractAction {
    final BladeTitlePane pane;

    ChartZoneKind(BladeTitlePane pane) {
        this.pane = pane;
        // Set once here, so the tooltip stays "Maximize" even when the action restores the frame.
        putValue(Action.SHORT_DESCRIPTION, "Maximize");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BladeTitlePane.setFrameStateOf(pane, true);
    }
}
