package jcolumn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables or disables the colour controls of the column style dialog when its dynamic colours box
 * is switched.
 */
class DynamicColorsListener implements ActionListener {
	final ColumnStyleDialog dialog;

	DynamicColorsListener(ColumnStyleDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ColumnStyleDialog.refreshEnabledState(dialog);
	}
}
