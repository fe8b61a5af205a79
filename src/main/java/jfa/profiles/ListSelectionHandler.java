package jfa.profiles;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edit and delete are enabled while an entry is selected; the change listeners hear which entry
 * the user selected.
 */
class ListSelectionHandler implements ListSelectionListener {
    private final AllocationListPanel panel;

    ListSelectionHandler(AllocationListPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Events while the selection is still changing are skipped, so a drag updates the buttons
        // once.
        if (e.getValueIsAdjusting()) {
            return;
        }
        Object selected = AllocationListPanel.getListOf(panel).getSelectedValue();
        AllocationListPanel.getEditButtonOf(panel).setEnabled(selected != null);
        AllocationListPanel.getDeleteButtonOf(panel).setEnabled(selected != null);
        // Clearing the selection disables the buttons but notifies no one. Listeners receive the
        // entry's toString.
        if (selected != null) {
            AllocationListPanel.notifyAllocationSelectedOf(panel, selected.toString());
        }
    }
}
