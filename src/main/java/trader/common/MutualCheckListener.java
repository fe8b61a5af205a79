/*
 * Couples two check boxes so that when an action leaves the first one cleared, the second one is
 * selected.
 */
package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class MutualCheckListener implements ActionListener {
    final JCheckBox first;
    final JCheckBox second;
    final BasketKind owner;

    MutualCheckListener(final BasketKind owner, final JCheckBox b1, final JCheckBox b2) {
        super();
        this.owner = owner;
        first = b1;
        second = b2;
    }

    /**
     * Selecting the second box here fires no action event, so only an action on a box this
     * listener is registered with re-runs the check.
     */
    public void actionPerformed(ActionEvent e) {
        // keeps at least one of the two boxes checked
        if (first.isSelected()) {
            return;
        }
        second.setSelected(true);
    }

}
