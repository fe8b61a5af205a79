package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reset on the lending-yield panel: the model goes back to the values of its source curve, which
 * are sent again when they are valid.
 */
class ResetActionListener implements ActionListener {
	final LendingYieldPanel panel;

	ResetActionListener(LendingYieldPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		LendingYieldPanel.getYieldModel(panel).reset();
		// Sends only when the reset values are valid; otherwise only the model is reset.
		LendingYieldPanel.callApplyIfValid(panel);
	}
}
