package jtable.row;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Repaints a table's rows when the user interface settings change.
 */
class ThemeListener implements ChangeListener {
	final AbstractTableRow owner;

	ThemeListener(AbstractTableRow owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// The event is not read; any change calls onUiConfigChanged.
		this.owner.onUiConfigChanged();
	}
}
