package veldaren.plaf;

import java.awt.event.ActionEvent;

import trader.action.ConfigureAction;

/**
 * Title menu action enabled while a resizable frame is not maximized: maximizes it. Its tooltip
 * is the max button's tooltip in that state.
 */
class RestoreAction extends ConfigureAction {
    final BladeTitlePane pane;

    /** The second argument is unused. */
    RestoreAction(BladeTitlePane pane, Object unused) {
        super("Maximize");
        this.pane = pane;
        // Label and tooltip both read Maximize.
        setTooltip("Maximize");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Maximizes the pane's frame.
        BladeTitlePane.maximizeFrameOf(pane);
    }
}
