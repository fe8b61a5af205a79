/*
 * Gives a TimePeriodMenuItem hover highlighting and press-to-select. All three handlers do nothing
 * while the chooser panel's owner is enabled; on exit, the item's own color is restored.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

/**
 * Обработчик мыши для {@link TimePeriodMenuItem}.
 */
class MenuMouseAdapter extends MouseAdapter {
    final TimePeriodMenuItem owner;

    MenuMouseAdapter(TimePeriodMenuItem owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if (owner.chooserPanel.isOwnerEnabled()) {
            return;
        }
        owner.chooserPanel.highlight(true, owner.chooserPanel.getHighlightColor(),
                TimePeriodMenuItem.getComponents(owner));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mouseExited(MouseEvent e) {
        if (owner.chooserPanel.isOwnerEnabled()) {
            return;
        }
        owner.chooserPanel.highlight(false, TimePeriodMenuItem.getColor(owner),
                TimePeriodMenuItem.getComponents(owner));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void mousePressed(MouseEvent e) {
        // Presses whose source is a JComboBox are left to the combo and do not select the item.
        boolean componentEnabled = (owner.chooserPanel.isOwnerEnabled() || e.getSource() instanceof JComboBox);
        if (!componentEnabled) {
            owner.onSelection();
        }
    }
}
