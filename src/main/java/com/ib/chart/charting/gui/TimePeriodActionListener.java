/*
 * Copies the kind of the interval currently selected in the ChartTimeSelector into the held
 * TimePeriodData, then reapplies that period to the selector's period panel. In fallbackMode 0 it
 * does nothing while the period panel reports that it is adjusting, so actions fired during an
 * adjustment are ignored.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriodData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimePeriodActionListener implements ActionListener {
    final TimePeriodData period;
    final TimePeriodChooserPanel panel;
    final ChartTimeSelector chart;

    TimePeriodActionListener(ChartTimeSelector chart, TimePeriodData period, TimePeriodChooserPanel panel) {
        this.chart = chart;
        this.period = period;
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        if (ChartCustomizePanel.fallbackMode != 0 || !this.chart.periodPanel.isAdjusting()) {
            TimeInterval interval = this.chart.getSelectedInterval();
            this.period.setKind(interval.getKind());
            TimePeriodChooserPanel.applyPeriodFor(this.chart.periodPanel, this.period);
        }
    }
}
