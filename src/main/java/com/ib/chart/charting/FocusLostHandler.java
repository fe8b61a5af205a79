package com.ib.chart.charting;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Attached to a PeriodComboPanel. Its only action is hideOnFocusLost, and only when the popup is
 * closed.
 */
class FocusLostHandler extends FocusAdapter {
	final PeriodComboPanel chart;

	FocusLostHandler(PeriodComboPanel chart) {
		this.chart = chart;
	}

	/* Focus loss handling, skipped while the popup is open */
	@Override
	public void focusLost(FocusEvent e) {
		if ( ChartContext2.FLAG || !PeriodComboPanel.isPopupOpen(chart) ) {
			PeriodComboPanel.hideOnFocusLost(chart);
		}
	}
}
