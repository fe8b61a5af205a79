package com.ib.chart.settings.gui;

import solleza.settings.TimePeriod;

/**
 * The periods a chart can be switched to and the one chosen; its listeners hear of each choice.
 */
public interface PeriodSelector {

	/** The periods offered; those not allowed are left out. */
	void setPeriods(TimePeriod[] periods);

	/**
	 * PeriodCombo builds its list from this array, so a change shows there only after its
	 * refreshPeriods.
	 */
	TimePeriod[] getPeriods();

	TimePeriod getSelectedPeriod();

	/** The user chose the period. */
	void select(TimePeriod period);

	void addListener(TimePeriodListener listener);

	void removeListener(TimePeriodListener listener);

	/** Chooses the period the chart's time settings start with. */
	void initialize();
}
