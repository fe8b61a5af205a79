package com.ib.nia.omed.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "..." button of the expiry editor opens the date picker next to it.
 */
class DateButtonListener implements ActionListener {
	final ExpiryCellEditor2 owner;

	DateButtonListener(ExpiryCellEditor2 owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// The event source must be a Component, or the cast throws.
		owner.showDatePicker((Component) e.getSource());
	}
}
