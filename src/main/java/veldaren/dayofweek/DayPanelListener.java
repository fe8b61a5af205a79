/*
 * Applies a checkbox click to the owning DayCheckPanel's selection, selecting or clearing the
 * current day to match the box.
 */
package veldaren.dayofweek;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import obtator.jutils.AttributeRenderer;

class DayPanelListener implements ActionListener {
	final DayCheckPanel owner;

	DayPanelListener(final DayCheckPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (DayOfWeekSelection.swapCounter != 0 || e.getSource() instanceof JCheckBox) {
			JCheckBox checkBox = (JCheckBox) e.getSource();
			// The day is read at click time, so after a date change the click acts on the new
			// current day.
			int day = AttributeRenderer.currentDay();
			DayCheckPanel.getSelection(owner).setDaySelected(day, checkBox.isSelected());
		}
	}
}
