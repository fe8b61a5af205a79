/*
 * Puts the customize popup into customizing mode, then refreshes its sections and layout. Under
 * fallbackMode 0 an action while it is already customizing does nothing.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionActionListener implements ActionListener {
    final CustomizePopup owner;

    SelectionActionListener(CustomizePopup popup) {
        this.owner = popup;
    }

    public void actionPerformed(ActionEvent e) {
        boolean present = CustomizePopup.isCustomizing(this.owner);
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (present) {
                return;
            }

            CustomizePopup.setCustomizing(this.owner, true);
        }

        CustomizePopup.refreshSections(this.owner);
        CustomizePopup.refreshLayout(this.owner);
    }
}
