package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

/**
 * Puts back the tooltip delay the controller set to 0 to open a tooltip at once.
 */
class TooltipRunnable implements Runnable {
    private final int initialDelay;

    TooltipRunnable(ChartMouseController owner, MouseEvent event, int initialDelay) {
        this.initialDelay = initialDelay;
    }

    @Override
    public void run() {
        // The delay is restored for every tooltip, since the manager is shared by the whole
        // application.
        ToolTipManager.sharedInstance().setInitialDelay(initialDelay);
    }
}
