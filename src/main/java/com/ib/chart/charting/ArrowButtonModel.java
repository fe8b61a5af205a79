package com.ib.chart.charting;

import javax.swing.DefaultButtonModel;

/**
 * The model of the period combo panel's arrow button: it shows selected while the popup is open.
 */
class ArrowButtonModel extends DefaultButtonModel {
	private static final long serialVersionUID = 1L;

	final PeriodComboPanel chart;

	ArrowButtonModel(PeriodComboPanel chart) {
		this.chart = chart;
	}

	@Override
	public boolean isSelected() {
		// Also selected while the popup shows, so ArrowButtonUI shades the button as pressed then.
		return super.isSelected() || PeriodComboPanel.isPopupVisible(chart);
	}
}
