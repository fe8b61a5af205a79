package veldaren.dayofweek;

/**
 * Puts the selection's days on the panel's boxes when the selection changes.
 */
class DayBoxesModelListener implements SelectionListener {
	final DayBoxesPanel owner;

	DayBoxesModelListener(final DayBoxesPanel owner) {
		this.owner = owner;
	}

	public void selectionChanged() {
		// Every change redraws all boxes, not just the changed day.
		DayBoxesPanel.refreshBoxes(owner);
	}
}
