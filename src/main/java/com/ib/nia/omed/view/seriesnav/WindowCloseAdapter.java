package com.ib.nia.omed.view.seriesnav;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window of a series browser: its subscriptions run while it is open, and stop when it is
 * closed.
 */
class WindowCloseAdapter extends WindowAdapter {
	final SeriesNavPanel owner;

	WindowCloseAdapter(SeriesNavPanel owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened(WindowEvent e) {
		SeriesNavPanel.setActiveState(owner, true);
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.onClose();
		// Set inactive both on closing and on closed, so a window closed without a closing event
		// still stops.
		SeriesNavPanel.setActiveState(owner, false);
	}

	@Override
	public void windowClosed(WindowEvent e) {
		SeriesNavPanel.setActiveState(owner, false);
	}
}
