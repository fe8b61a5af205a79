package com.ib.chart.charting;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the text of the period combo panel opens or closes the popup, as the arrow does.
 */
class TextMouseHandler extends MouseAdapter {
	final PeriodComboPanel chart;

	TextMouseHandler(PeriodComboPanel chart) {
		this.chart = chart;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only a left-button press on an enabled panel toggles the popup.
		if (chart.isEnabled() && e.getButton() == MouseEvent.BUTTON1) {
			PeriodComboPanel.toggleFocus(chart);
		}
	}
}
