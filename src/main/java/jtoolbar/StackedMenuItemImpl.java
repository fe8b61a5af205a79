package jtoolbar;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import trader.action.ConfigureAction;

/**
 * Drop-down entry that runs its action, then closes the owner's drop-down list.
 */
class StackedMenuItemImpl extends StackedMenuItem {
    final ToolbarButtonBase owner;

    StackedMenuItemImpl(ToolbarButtonBase owner, ConfigureAction action, String title, Icon icon) {
        super(action);
        this.owner = owner;
        // A null title or icon keeps whatever the action supplied.
        if (title != null) {
            setText(title);
        }
        if (icon != null) {
            setIcon(icon);
        }
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // The action runs first, and the owner's list closes only after it.
        super.fireActionPerformed(event);
        this.owner.hidePopup();
    }
}
