package com.ib.chart.charting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The action of the period combo panel's arrow button: it opens the popup, or closes it when it
 * is open.
 */
class SymbolAddPanol implements ActionListener {
	final PeriodComboPanel chart;

	SymbolAddPanol(PeriodComboPanel chart) {
		this.chart = chart;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Unlike a click on the text, the arrow does not check here whether the panel is enabled.
		PeriodComboPanel.toggleFocus(chart);
	}
}
