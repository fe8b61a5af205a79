/*
 * Forwards focus gains to the owning ChartControl's handleFocusGained, except that in fallbackMode
 * 0 it skips the call while the control reports ignoresFocus.
 */
package com.ib.chart.charting.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ChartControlFocusListener extends FocusAdapter {
    final ChartControl owner;

    ChartControlFocusListener(ChartControl owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent event) {
        if (ChartCustomizePanel.fallbackMode != 0 || !this.owner.ignoresFocus()) {
            this.owner.handleFocusGained();
        }
    }
}
