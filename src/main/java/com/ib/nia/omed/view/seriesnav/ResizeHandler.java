package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Builds the panel's layout the first time it is shown or given a size; later events find it
 * built and leave it alone.
 */
class ResizeHandler extends ComponentAdapter {
	final SeriesNavPanel2 panel;

	ResizeHandler(SeriesNavPanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Called on every resize and show, so buildLayout itself must skip when the layout exists.
		panel.buildLayout();
	}

	@Override
	public void componentShown(ComponentEvent e) {
		panel.buildLayout();
	}
}
