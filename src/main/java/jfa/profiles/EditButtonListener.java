package jfa.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jfa.ListActionHandler;

/**
 * Opens the editor on the selected entry; when the user confirms, the listeners hear whether the
 * entry changed.
 */
class EditButtonListener implements ActionListener {
    private final AllocationListPanel panel;

    EditButtonListener(AllocationListPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        ListActionHandler handler = AllocationListPanel.getActionHandlerOf(panel);
        Object selected = AllocationListPanel.getListOf(panel).getSelectedValue();
        // onSelectionChangedOf runs only when edit returns true. Otherwise the listeners hear
        // nothing about the edit.
        if (handler != null && selected != null
                && handler.edit(SwingUtilities.getWindowAncestor(panel), selected)) {
            AllocationListPanel.onSelectionChangedOf(panel);
        }
    }
}
