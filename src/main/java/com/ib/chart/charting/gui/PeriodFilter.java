/*
 * Period chooser that narrows the periods on offer using the panel's unlimited flag and the
 * default period length. Choosing a non-special period first marks the selection as OTHER.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.PeriodChooser;

import solleza.settings.TimePeriod;

import solleza.settings.TimeSettings;

import cybezo.settings.ChartWindowConfig;

class PeriodFilter extends PeriodChooser {
	final TimePeriodChooserPanel chartWindow;

	PeriodFilter(TimePeriodChooserPanel c, boolean b, TimeSettings ts, ChartWindowConfig config) {
		super(b, ts, config);
		chartWindow = c;
	}

	@Override
	protected boolean isPeriodAllowed(TimePeriod period) {
		if (!super.isPeriodAllowed(period)) {
			return false;
		}
		boolean unlimited = chartWindow.isUnlimited();
		// An unlimited panel allows every period that passes the base check. When
		// ChartCustomizePanel.fallbackMode is 0, a limited panel accepts only periods no longer
		// than the default period.
		if (ChartCustomizePanel.fallbackMode != 0 || unlimited) {
			return unlimited;
		}
		long periodMillis = period.getMillis();
		return periodMillis <= TimePeriodChooserPanel.getDefaultPeriod();
	}

	@Override
	protected void selectPeriod(TimePeriod t, boolean bool) {
		// OTHER is set before the base class handles the chosen period.
		if (!TimePeriod.isSpecial(t)) {
			setSelectedPeriod(TimePeriod.OTHER);
		}
		super.selectPeriod(t, bool);
	}
}
