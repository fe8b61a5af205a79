package com.ib.nia.omed.view.seriesnav;

import com.ib.nia.refstore.RefStoreKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Auto" radio: the panel shows the automatic values and the automatic values are turned on.
 */
class AutoModeListener implements ActionListener {
	final SeriesNavPanel2 panel;

	AutoModeListener(SeriesNavPanel2 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// The counterpart of the Manual radio: the mode and the auto flag always change together.
		panel.setMode(RefStoreKey.AUTO);
		panel.setAutoEnabled(true);
	}
}
