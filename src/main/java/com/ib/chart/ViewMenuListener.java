package com.ib.chart;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The View menu is built anew each time it opens, so it shows the state of the current subchart.
 */
class ViewMenuListener implements MenuListener {
	final ChartWindow chartWindow;

	ViewMenuListener(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void menuSelected(MenuEvent e) {
		// Rebuilt on every opening, so the items match the subchart current at that moment.
		ChartWindow.rebuildViewMenuOf(chartWindow);
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}
}
