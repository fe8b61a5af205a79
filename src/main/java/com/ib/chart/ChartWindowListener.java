/*
 * Keeps a chart window's tooltip frame in step with the chart: it is minimised and restored along
 * with the chart. After a restore, the chart is brought to the front only when
 * StringUtils.shouldBringToFront allows it. Closing the window calls the chart's onExit.
 */
package com.ib.chart;

import java.awt.Frame;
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
        // The tooltip frame is minimised along with the chart.
        ChartWindow.getToolTipFrameOf(this.chartWindow).setExtendedState(Frame.ICONIFIED);
    }

    @Override
    public void windowDeiconified(WindowEvent windowEvent) {
        if (ChartWindow.guardValue == 0) {
            ChartWindow.getToolTipFrameOf(this.chartWindow).setExtendedState(Frame.NORMAL);
            if (!StringUtils.shouldBringToFront()) return;
        }
        this.chartWindow.toFront();
    }

    @Override
    public void windowClosing(WindowEvent windowEvent) {
        this.chartWindow.onExit();
    }
}
