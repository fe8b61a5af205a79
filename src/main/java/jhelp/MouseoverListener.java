package jhelp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the helper's help topic when the mouse enters one of its components, if the help is
 * open.
 */
class MouseoverListener extends MouseAdapter {
    final MouseoverHelper owner;

    MouseoverListener(MouseoverHelper owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        HelpManager manager = HelpManager.getInstance();
        if (manager != null) {
            // The helper's help id is read on each mouse entry, not once when the listener is
            // made.
            manager.showIfMapped(MouseoverHelper.getHelpId(this.owner));
        }
    }
}
