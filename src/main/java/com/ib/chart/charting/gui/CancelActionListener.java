package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cancel button of the customize popup: the sections drop their edits.
 */
class CancelActionListener implements ActionListener {
    final CustomizePopup owner;

    CancelActionListener(CustomizePopup owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The event itself is not read; any source cancels the same way.
        CustomizePopup.cancelCustomize(owner);
    }
}
