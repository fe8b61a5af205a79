package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The group button of the simple-group choice reads the advisor's groups again, so the combo
 * shows the current ones.
 */
class SimpleGroupButtonListener implements ActionListener {

    final SimpleGroupPanel panel;

    SimpleGroupButtonListener(SimpleGroupPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // With no data set on the panel, the click does nothing.
        if (SimpleGroupPanel.dataOf(panel) != null) {
            SimpleGroupPanel.dataOf(panel).reload();
        }
    }
}
