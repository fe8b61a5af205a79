package com.ib.nia.omed.view;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A pacing spinner changed: the panel now holds changes that are not saved.
 */
class PacingChangeListener implements ChangeListener {
	final PacingSettingsPanel panel;

	PacingChangeListener(PacingSettingsPanel panel) {
		this.panel = panel;
	}

	public void stateChanged(ChangeEvent e) {
		// Every change marks the panel dirty, including values set from code.
		panel.setDirty(true);
	}
}
