package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the month chosen on the buy row of a calendar spread on its sell row, which shares it.
 */
class BuildFlags2 implements ActionListener {

    final CalendarSpreadPanel panel;

    BuildFlags2(CalendarSpreadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The buy row's month is read afresh on any action; the event itself is not used.
        panel.sellMonthLabel.setText(panel.buyMonthLeg.getValue());
    }
}
