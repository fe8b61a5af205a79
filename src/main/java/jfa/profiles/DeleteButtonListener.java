package jfa.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jfa.ListActionHandler;

/** Deletes the selected entry of the panel's list. */
class DeleteButtonListener implements ActionListener {
    private final AllocationListPanel panel;

    DeleteButtonListener(AllocationListPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        ListActionHandler handler = AllocationListPanel.getActionHandlerOf(panel);
        Object selected = AllocationListPanel.getListOf(panel).getSelectedValue();
        // Nothing happens without a handler or a selected entry. No confirmation is asked here
        // before deleting.
        if (handler != null && selected != null) {
            handler.delete(selected);
        }
    }
}
