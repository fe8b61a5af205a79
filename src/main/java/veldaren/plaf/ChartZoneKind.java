package veldaren.plaf;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * The maximize button
 */
class ChartZoneKind extends AbstractAction {
    final BladeTitlePane pane;

    ChartZoneKind(BladeTitlePane pane) {
        this.pane = pane;
        putValue(Action.SHORT_DESCRIPTION, "BladeTitlePane.setFrameStateOf(pane, true);:Maximize");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
         restores a maximized or iconified frame, otherwise maximizes it.
    }
}
