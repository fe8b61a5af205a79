package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

/**
 * On older runtimes, keeps the chart panel's tooltips working: the panel is registered with the
 * tooltip manager when the mouse enters it, and its tooltip is cleared when the mouse leaves.
 */
class ChartMouseAdapter extends MouseAdapter {
    private final HmdsChartPanel panel;

    ChartMouseAdapter(HmdsChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // registerComponent removes the manager's listeners before adding them, so repeating it on
        // each enter does not stack them.
        ToolTipManager.sharedInstance().registerComponent(panel);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The last hover's text is cleared when the mouse leaves the panel.
        panel.clearTooltip();
    }
}
