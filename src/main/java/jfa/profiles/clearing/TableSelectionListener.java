package jfa.profiles.clearing;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edit and Delete of the clearing defaults are enabled while a row is selected.
 */
class TableSelectionListener implements ListSelectionListener {
    final ClearingDefaultsPanel owner;

    TableSelectionListener(ClearingDefaultsPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are not skipped, so the actions follow the selection even while it is
        // being dragged.
        boolean selected = ClearingDefaultsPanel.tableOf(owner).getSelectedRow() >= 0;
        ClearingDefaultsPanel.editActionOf(owner).setEnabled(selected);
        ClearingDefaultsPanel.deleteActionOf(owner).setEnabled(selected);
    }
}
