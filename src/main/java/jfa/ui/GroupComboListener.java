package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new group in the combo updates the method and percentage controls and tells the dialog that
 * the allocation changed.
 */
class GroupComboListener implements ActionListener {

    final GroupPanel panel;

    GroupComboListener(GroupPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The panel's own controls follow the new group before the dialog is told, so it reads a
        // consistent allocation.
        GroupPanel.groupChanged(panel);
        BulkQuery callback = GroupPanel.callbackOf(panel);
        // The callback may be null; then only the panel is updated.
        if (callback != null) {
            callback.allocationChanged();
        }
    }
}
