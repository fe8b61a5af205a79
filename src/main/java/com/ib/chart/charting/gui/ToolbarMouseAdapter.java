/*
 * Mouse handling for a period list row: entering highlights the row's components in the owner's
 * background colour, leaving clears the highlight, and a press selects the period. Under
 * fallbackMode 0 all three do nothing while the owner control's owner is active.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

class ToolbarMouseAdapter extends MouseAdapter {
    final PeriodListItem owner;

    ToolbarMouseAdapter(PeriodListItem item) {
        super();
        this.owner = item;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        ChartControl control = owner.owner;
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (control.isOwnerEnabled()) {
                return;
            }

            control = owner.owner;
        }
        control.styleComponents(true, owner.owner.getBackgroundColor(), PeriodListItem.getComponents(owner));
    }


    @Override
    public void mouseExited(MouseEvent e) {
        ChartControl control = owner.owner;
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (control.isOwnerEnabled()) {
                return;
            }
            control = owner.owner;
        }
        control.styleComponents(false, null, PeriodListItem.getComponents(owner));
    }


    @Override
    public void mousePressed(MouseEvent e) {
        boolean isCustomizing = owner.owner.isOwnerEnabled();

        if (ChartCustomizePanel.fallbackMode == 0) {
            if (isCustomizing) {
                return;
            }
            else {
                // A press whose source is a combo box inside the row is left to that combo and
                // does not select the period.
                isCustomizing = e.getSource() instanceof JComboBox;
            }
        }

        if (!isCustomizing) {
            owner.onSelection();
        }
    }
}
