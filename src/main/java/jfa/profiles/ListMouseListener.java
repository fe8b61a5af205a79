package jfa.profiles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on an entry edits it, as the edit button does. */
class ListMouseListener extends MouseAdapter {
    private final AllocationListPanel panel;

    ListMouseListener(AllocationListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Goes through the edit button, so a double click does what the button does. With nothing
        // selected, nothing happens.
        if (e.getClickCount() == 2 && AllocationListPanel.getListOf(panel).getSelectedValue() != null) {
            AllocationListPanel.getEditButtonOf(panel).doClick();
        }
    }
}
