package jtoolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the toolbar item of the menu entry that was chosen.
 */
class MenuItemActionListener implements ActionListener {
    final ToolbarMenuItem owner;

    MenuItemActionListener(ToolbarMenuItem owner) {
        this.owner = owner;
    }

    /**
     * Pressing the entry removes the owner's item; the event itself is not read.
     */
    public void actionPerformed(ActionEvent e) {
        ToolbarMenuItem.removeItem(this.owner);
    }
}
