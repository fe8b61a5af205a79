package com.ib.chart.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Hands volatility type changes of the client's model on to the panel.
 */
class VolumeChangeHandler implements PropertyChangeListener {
	final AbstractChartPanel panel;

	VolumeChangeHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// Events that arrive after the panel was destroyed are dropped rather than handed on.
		if (panel.isDestroyed())
			return;
		panel.propertyChange(event);
	}
}
