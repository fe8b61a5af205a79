package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The group button reads the advisor's groups again, so the group combos show the current ones.
 */
class GroupButtonListener implements ActionListener {

    final GroupPanel panel;

    GroupButtonListener(GroupPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // With no data set on the panel, the click does nothing.
        if (GroupPanel.dataOf(panel) != null) {
            GroupPanel.dataOf(panel).reload();
        }
    }
}
