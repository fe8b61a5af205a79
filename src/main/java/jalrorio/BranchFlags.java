package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the day chosen on the buy row of a calendar spread on its sell row, which shares it.
 */
class BranchFlags implements ActionListener {

    final CalendarSpreadPanel panel;

    BranchFlags(CalendarSpreadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The value is read from the buy leg, not from the event, so any action refreshes the
        // label.
        panel.sellQtyLabel.setText(panel.buyDayLeg.getValue());
    }
}
