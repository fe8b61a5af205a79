package feature.integratedticket.orderentry;

import javax.swing.JToggleButton;

import trader.common.tag.ActionTags;

/**
 * The toggles that show or hide the optional sections of the ticket.
 */
public class SectionSelector {
    /**
     * Labels are read from the action tags once, at construction; later tag text changes are not
     * shown.
     */
    private final JToggleButton hedgingToggle = new JToggleButton(ActionTags.ATTACHED_HEDGING.getText());
    private final JToggleButton adjustedOrderToggle = new JToggleButton(ActionTags.ADJUSTED_ORDER.getText());

    public JToggleButton getHedgingToggle() {
        return hedgingToggle;
    }

    public JToggleButton getAdjustedOrderToggle() {
        return adjustedOrderToggle;
    }
}
