package com.ib.chart.charting;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the popup of a period combo panel when its window is deactivated, minimized or closed,
 * and takes the window's new bounds when it is moved back into view.
 */
class WindowStateHandler extends WindowAdapter {
	final PeriodComboPanel chart;

	WindowStateHandler(PeriodComboPanel chart) {
		this.chart = chart;
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		// The popup is a window of its own; activating it must not close it.
		if (e.getOppositeWindow() != null && e.getOppositeWindow() == PeriodComboPanel.getPopup(chart)) {
			return;
		}
		// Any other deactivation hides the popup.
		PeriodComboPanel.setPopupVisible(chart, false);
	}

	@Override
	public void windowIconified(WindowEvent e) {
		// A minimized window takes its popup down with it.
		PeriodComboPanel.setPopupVisible(chart, false);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		PeriodComboPanel.setPopupVisible(chart, false);
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		// The popup is moved only when the window's bounds actually changed while it was
		// minimized.
		if (PeriodComboPanel.boundsChanged(chart)) {
			PeriodComboPanel.updateBounds(chart);
		}
	}
}
