package feature.clearing;

import java.awt.event.ActionEvent;

import trader.action.TaggedAction;
import trader.common.tag.ActionTag;

/**
 * Sorts the rows of a clearing selection panel by clearing.
 */
class ClickTraderPanel extends TaggedAction {
    private final ClearingSelectionPanel panel;

    ClickTraderPanel(ClearingSelectionPanel panel, ActionTag tag) {
        super(tag);
        this.panel = panel;
    }

    @Override
    public void execute(ActionEvent e) {
        // This always sorts by clearing. It never switches back to sorting by account.
        panel.table.setSortedByClearing(true);
    }
}
