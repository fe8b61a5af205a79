package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Opens the tooltip of the item the mouse rests on, once the hover delay is over.
 */
class DelayedTooltip implements Runnable {
    private final ChartMouseController owner;
    private final MouseEvent event;

    DelayedTooltip(ChartMouseController owner, MouseEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // The tooltip is always opened on the Swing event thread, whichever thread runs this.
        SwingUtilities.invokeLater(() -> owner.showDelayedTooltip(event));
    }
}
