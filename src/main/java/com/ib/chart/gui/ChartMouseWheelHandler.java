package com.ib.chart.gui;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Zooms the panel's chart with the mouse wheel: rolling away zooms in, rolling back zooms out.
 */
class ChartMouseWheelHandler implements MouseWheelListener {
	final AbstractChartPanel panel;

	ChartMouseWheelHandler(AbstractChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		if (panel.isDestroyed())
			return;
		// Only the sign counts: one zoom step per event whatever the notch count, and a rotation
		// of 0 does nothing.
		if (e.getWheelRotation() < 0)
			panel.onZoomIn();
		else if (e.getWheelRotation() > 0)
			panel.onZoomOut();
	}
}
