/*
 * Reacts to a period choice in the chooser panel. It enables the toggle box according to whether
 * the chosen period is special, then either applies the selection at once or only updates it.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriod;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import veldaren.ComboBoxComponent;

class PeriodActionListener implements ActionListener {
	final TimePeriodChooserPanel chartWindow;

	PeriodActionListener(TimePeriodChooserPanel c) {
		chartWindow = c;
	}

	public void actionPerformed(ActionEvent ev) {
		ComboBoxComponent toggleBox = TimePeriodChooserPanel.getToggleBox(chartWindow);
		TimePeriod item = TimePeriodChooserPanel.getPeriodSelector(chartWindow).getSelectedPeriod();
		// When ChartCustomizePanel.fallbackMode is 0, the toggle box is enabled only for periods
		// that are not special.
		toggleBox.setEnabled(ChartCustomizePanel.fallbackMode == 0 ? !TimePeriod.isSpecial(item) : TimePeriod.isSpecial(item));
		// Auto-apply, when ChartCustomizePanel.fallbackMode is 0, applies the choice at once;
		// every other case only updates the selection.
		if (ChartCustomizePanel.fallbackMode == 0 && chartWindow.isAutoApply()) {
			chartWindow.applySelection(true);
		} else {
			chartWindow.updateSelection();
		}
	}
}
