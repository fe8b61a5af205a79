package com.ib.chart.gui;

import java.util.Observable;
import java.util.Observer;

/**
 * Watches the panel's graph settings map and tells the panel when its settings changed.
 */
class SettingsObserver implements Observer {
	final AbstractChartPanel panel;

	SettingsObserver(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void update(Observable o, Object arg) {
		if (panel.isDestroyed())
			return;
		// Any change of the map is passed on; what changed is not looked at.
		panel.onSettingsChanged();
	}
}
