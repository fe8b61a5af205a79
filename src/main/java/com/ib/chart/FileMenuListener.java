package com.ib.chart;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The File menu is built anew each time it opens, so it lists the current chart files.
 */
class FileMenuListener implements MenuListener {
	final ChartWindow chartWindow;

	FileMenuListener(ChartWindow chartWindow) {
		this.chartWindow = chartWindow;
	}

	public void menuSelected(MenuEvent e) {
		// Rebuilt on every open, so files saved or deleted since the last open are listed.
		chartWindow.rebuildFileMenu();
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}
}
