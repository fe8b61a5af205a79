package jtoolbar;

import java.awt.event.MouseEvent;

import ji18n.Language;

/**
 * Popup entry that removes the toolbar button the click came from; it is hidden when the click
 * was on no button.
 */
class AddItemMenu extends ToolbarMenuItem {

    AddItemMenu(JtsToolbar tb) {
        super(tb);
    }

    @Override
    public ToolbarItem findItem(MouseEvent e) {
        return toolbar.findItemAt(e);
    }

    @Override
    public String buildLabel() {
        return Language.get("Remove") + " " + getItem().getText();
    }
}
