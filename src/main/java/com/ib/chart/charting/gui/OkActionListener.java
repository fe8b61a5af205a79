package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The OK button of the customize popup: the sections save their edits.
 */
class OkActionListener implements ActionListener {
    final CustomizePopup owner;

    OkActionListener(CustomizePopup owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The popup does the saving; this listener only forwards the click.
        CustomizePopup.saveCustomize(owner);
    }
}
