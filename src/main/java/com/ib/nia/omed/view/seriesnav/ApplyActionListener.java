package com.ib.nia.omed.view.seriesnav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Apply on the lending-yield panel (the button and Enter in its fields): commits the fields and
 * sends the curve when it is valid.
 */
class ApplyActionListener implements ActionListener {
	final LendingYieldPanel panel;

	ApplyActionListener(LendingYieldPanel panel) {
		this.panel = panel;
	}

	/**
	 * The button and Enter in the fields both go through this one call, so they commit the same
	 * way.
	 */
	public void actionPerformed(ActionEvent e) {
		LendingYieldPanel.callApply(panel);
	}
}
