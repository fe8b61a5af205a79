package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

/**
 * Mouse handling of a saved template row: hovering highlights the row and a press selects it,
 * both only while the section is not being customized.
 */
class SavedItemMouseAdapter extends MouseAdapter {
    final SavedItemRow owner;

    SavedItemMouseAdapter(SavedItemRow owner) {
        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Rows react to the mouse only while isOwnerEnabled is false; the same check guards all
        // three events.
        if (owner.owner.isOwnerEnabled())
            return;
        owner.owner.styleComponents(true, owner.owner.getBackgroundColor(), SavedItemRow.getComponents(owner));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (owner.owner.isOwnerEnabled())
            return;
        // Leaving the row clears the highlight, with no background colour.
        owner.owner.styleComponents(false, null, SavedItemRow.getComponents(owner));
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Presses on a combo box are left to the combo.
        if (!owner.owner.isOwnerEnabled() && !(e.getSource() instanceof JComboBox))
            owner.onSelection();
    }
}
