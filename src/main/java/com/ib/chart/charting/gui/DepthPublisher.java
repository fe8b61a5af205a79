package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A bar size picked in the period chooser is applied like a period pick; the panel's own settings
 * of the choice are not picks.
 */
class DepthPublisher implements ActionListener {
    final TimePeriodChooserPanel owner;

    DepthPublisher(TimePeriodChooserPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Choices the panel sets itself while adjusting are skipped, so they never trigger a
        // refresh.
        if (owner.isAdjusting())
            return;
        TimePeriodChooserPanel.refreshSelection(owner);
    }
}
