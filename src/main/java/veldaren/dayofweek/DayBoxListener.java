/*
 * Sends a day box's click to the owning panel's selection, marking that box's day selected or
 * cleared to match whether the box is now checked.
 */
package veldaren.dayofweek;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DayBoxListener implements ActionListener {
	final DayBoxesPanel owner;

	DayBoxListener(final DayBoxesPanel owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		// This is also taken when swapCounter is nonzero, whatever the event source.
		if (DayOfWeekSelection.swapCounter != 0 || e.getSource() instanceof DayBox) {
			DayBox dayBox = (DayBox) e.getSource();
			DayBoxesPanel.getSelection(owner).setDaySelected(dayBox.getDay(), dayBox.isSelected());
		}
	}
}
