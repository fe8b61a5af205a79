package jfa.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jfa.ListActionHandler;

/** Opens the editor on a new entry of the panel's list. */
class CreateButtonListener implements ActionListener {
    private final AllocationListPanel panel;

    CreateButtonListener(AllocationListPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        ListActionHandler handler = AllocationListPanel.getActionHandlerOf(panel);
        // With no action handler set, the button does nothing. The window ancestor is null while
        // the panel is in no window.
        if (handler != null) {
            handler.create(SwingUtilities.getWindowAncestor(panel));
        }
    }
}
