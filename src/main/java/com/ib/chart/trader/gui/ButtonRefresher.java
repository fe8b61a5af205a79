/*
 * Repaints every button the panel reports and then the panel itself, so one queued task refreshes
 * the whole button strip.
 */
package com.ib.chart.trader.gui;

import javax.swing.JButton;

/**
 * Refreshes the Chart Trader buttons on the event thread: the panel lays them out and draws them
 * again.
 */
class ButtonRefresher implements Runnable {
    private final TraderButtonPanel panel;

    ButtonRefresher(TraderButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Buttons come back as plain objects and are cast, so anything other than a JButton here
        // would throw ClassCastException.
        for (Object o : TraderButtonPanel.getButtons(panel)) {
            ((JButton) o).repaint();
        }
        // Revalidation follows the button repaints, so a changed layout is redone before the panel
        // draws again.
        panel.revalidate();
        panel.repaint();
    }
}
