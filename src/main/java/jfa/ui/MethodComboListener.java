package jfa.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new allocation method enables the percentage field for PctChange only, and tells the dialog
 * that the allocation changed.
 */
class MethodComboListener implements ActionListener {

    final GroupPanel panel;

    MethodComboListener(GroupPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // The percentage field is updated before the dialog is told, so the dialog reads the new
        // method's state.
        GroupPanel.methodChanged(panel);
        BulkQuery callback = GroupPanel.callbackOf(panel);
        // The callback may be null; then only the panel is updated.
        if (callback != null) {
            callback.allocationChanged();
        }
    }
}
