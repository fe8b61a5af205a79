package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * File / Refresh: every pane of the browser reloads its content.
 */
class RefreshAction extends AbstractAction {
	final SeriesNavPanel owner;

	RefreshAction(SeriesNavPanel owner, String name) {
		super(name);
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Every pane reloads, not only the one shown.
		owner.refreshAll();
	}
}
