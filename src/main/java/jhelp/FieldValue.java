package jhelp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the registered buttons and menu items and shows the help of the one used.
 */
class FieldValue implements ActionListener {
    final HelpManager manager;

    FieldValue(HelpManager manager) {
        this.manager = manager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is the button or menu item used, and the help shown is the one registered for
        // it.
        this.manager.showObjectHelp(e.getSource());
    }
}
