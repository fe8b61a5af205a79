package com.ib.chart.settings.gui;

import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;

/**
 * Told when the period chosen for a chart changes, with the time settings that go with it.
 */
public interface TimePeriodListener {

	/**
	 * Gets the newly chosen period together with the time settings that go with it.
	 */
	void onTimePeriodChanged(TimePeriod period, TimeSettings settings);
}
