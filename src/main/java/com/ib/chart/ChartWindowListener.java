package com.ib.chart;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jutils.StringUtils;

class ChartWindowListener extends WindowAdapter {
    final ChartWindow chartWindow;

    ChartWindowListener(ChartWindow chartWindow) {
        this.chartWindow = chartWindow;
    }

    @Override
    public void windowIconified(WindowEvent windowEvent) {
        // Extended state 1 is ICONIFIED; the tooltip frame is minimised along with the chart.
        ChartWindow.getToolTipFrameOf(this.chartWindow).setExtendedState(1);
    }

    @Override
    public void windowDeiconified(WindowEvent windowEvent) {
        if (ChartWindow.guardValue == 0) {
            ChartWindow.getToolTipFrameOf(this.chartWindow).setExtendedState(0);
            // Brings the chart to the front only when StringUtils allows it.
            if (!StringUtils.shouldBringToFront()) return;
        }
        this.chartWindow.toFront();
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        this.chartWindow.onExit();
    }
}
