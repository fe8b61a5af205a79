package com.ib.nia.omed.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Closes the chart settings dialog keeping the settings as edited.
 */
class ChartSettingsOkAction extends AbstractAction {
	final ChartSettingsDialog dialog;

	ChartSettingsOkAction(ChartSettingsDialog dialog, String name) {
		super(name);
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// Applies nothing; the dialog is only hidden.
		dialog.setVisible(false);
	}
}
