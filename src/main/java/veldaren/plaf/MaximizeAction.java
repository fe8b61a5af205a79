package veldaren.plaf;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Title menu action enabled while the frame is maximized: restores it. Its tooltip is the max
 * button's tooltip in that state.
 */
class MaximizeAction extends ConfigureAction {
    final BladeTitlePane pane;

    /** The second argument is unused. */
    MaximizeAction(BladeTitlePane pane, Object unused) {
        // The label and tooltip describe the restore that actionPerformed performs.
        super("Restore");
        this.pane = pane;
        setTooltip("Restore Down");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BladeTitlePane.restoreFrameOf(pane);
    }
}
