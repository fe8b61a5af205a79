package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Copy Auto Values": the manual values are replaced by the automatic ones.
 */
class CopyAutoListener implements ActionListener {
	final SeriesNavPanel2 panel;

	CopyAutoListener(SeriesNavPanel2 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// Only the manual values change; the mode stays as it is.
		SeriesNavPanel2.accessModel(panel).resetAdjusted();
	}
}
