/*
 * Key listener for a PeriodComboPanel's popup, working through the panel's static helpers.
 */
package com.ib.chart.charting;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyNavigationHandler extends KeyAdapter {
	final PeriodComboPanel chart;

	KeyNavigationHandler(PeriodComboPanel chart) {
		this.chart = chart;
	}

	/* Keyboard handling: down opens the popup, escape closes it */
	@Override
	public void keyPressed(KeyEvent e) {
		if (!ChartContext2.FLAG) {
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				// Down only opens a closed popup; with the popup already open it falls through to
				// the escape check, which doesn't match, so nothing happens.
				if (!PeriodComboPanel.isPopupOpen(chart)) {
					PeriodComboPanel.setPopupVisible(chart, true);
					return;
				}
			}
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				PeriodComboPanel.setPopupVisible(chart, false);
			}
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			PeriodComboPanel.setPopupVisible(chart, false);
		}
	}
}
