package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The select-all box was clicked: every row of the section takes its state.
 */
class SelectAllListener implements ActionListener {
    private final ChartCustomizePanel owner;

    SelectAllListener(ChartCustomizePanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel reads the box itself; nothing from the event is used here.
        owner.selectAll();
    }
}
