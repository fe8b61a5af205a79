package com.ib.nia.omed.view.seriesnav;

import com.ib.nia.refstore.RefStoreKey;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "Manual" radio: the panel shows the values the user edits and the automatic values are
 * turned off.
 */
class ManualModeListener implements ActionListener {
	final SeriesNavPanel2 panel;

	ManualModeListener(SeriesNavPanel2 panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// The counterpart of the Auto radio: manual mode and the automatic values off.
		panel.setMode(RefStoreKey.MANUAL);
		panel.setAutoEnabled(false);
	}
}
