package veldaren.dayofweek;

/**
 * Puts the selection's state on the panel's check box when the selection changes.
 */
class DayCheckListener implements SelectionListener {
	final DayCheckPanel owner;

	DayCheckListener(final DayCheckPanel owner) {
		this.owner = owner;
	}

	public void selectionChanged() {
		// The check box is recomputed from the whole selection on every change.
		DayCheckPanel.refreshChecked(owner);
	}
}
