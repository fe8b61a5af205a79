package com.ib.nia.omed.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Escape in the expiry field cancels the edit.
 */
class ExpiryKeyListener extends KeyAdapter {
	final ExpiryCellEditor2 owner;

	ExpiryKeyListener(ExpiryCellEditor2 owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Other keys pass through to the field unchanged.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			owner.cancelCellEditing();
		}
	}
}
