package com.ib.chart.charting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the text of the period combo panel applies the typed period and interval.
 */
class ContractFundamentalsListener implements ActionListener {
	/**
	 * The panel whose typed text is applied.
	 */
	final PeriodComboPanel chart;

	ContractFundamentalsListener(PeriodComboPanel chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Enter commits the text as typed; the panel's static method does the parsing.
		PeriodComboPanel.commitEntry(chart);
	}
}
