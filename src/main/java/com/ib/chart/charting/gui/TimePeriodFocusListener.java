/*
 * When focus is gained in fallbackMode 0 and TimePeriod.isSpecial accepts the period selected in
 * the panel's period selector, the panel's toggle box is disabled and focus moves to the period
 * combo box.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriod;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TimePeriodFocusListener extends FocusAdapter {
    final TimePeriodChooserPanel panel;

    TimePeriodFocusListener(TimePeriodChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent event) {
        boolean special = TimePeriod.isSpecial(TimePeriodChooserPanel.getPeriodSelector(this.panel).getSelectedPeriod());
        if (ChartCustomizePanel.fallbackMode == 0 && special) {
            TimePeriodChooserPanel.getToggleBox(this.panel).setEnabled(false);
            TimePeriodChooserPanel.getPeriodCombo(this.panel).requestFocusInWindow();
        }
    }
}
