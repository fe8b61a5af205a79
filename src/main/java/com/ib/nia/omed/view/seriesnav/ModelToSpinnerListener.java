/*
 * Property listener that passes a new Integer zero time to the yield model. It writes the model's
 * zero time back into the zero-time field.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelToSpinnerListener implements PropertyChangeListener {

	ModelToSpinnerListener(LendingYieldPanel lendingyieldpanel) {
		panel = lendingyieldpanel;
	}

	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		if (!panel.ready) return;
		// The field is updated only when updateZeroTime returns true; on false the listener
		// returns without touching the field.
		if (!LendingYieldPanel.getYieldModel(panel).updateZeroTime(((Integer) propertychangeevent.getNewValue()).intValue())) {
			return;
		} else {
			LendingYieldPanel.getZeroTimeField(panel).setValue(LendingYieldPanel.getYieldModel(panel).getZeroTime());
		}
	}

	final LendingYieldPanel panel;
}
