package jfa.profiles.clearing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a clearing default edits it.
 */
class TableMouseListener extends MouseAdapter {
    final ClearingDefaultsPanel owner;

    TableMouseListener(ClearingDefaultsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Checking the Edit action's state makes a double click do nothing while no row is
        // selected.
        if (e.getClickCount() == 2 && ClearingDefaultsPanel.editActionOf(owner).isEnabled()) {
            ClearingDefaultsPanel.editDefault(owner);
        }
    }
}
