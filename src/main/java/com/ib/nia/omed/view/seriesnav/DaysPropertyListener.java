/*
 * Property listener that pushes a new Integer day count into the panel's yield model as the
 * decrease time.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DaysPropertyListener implements PropertyChangeListener {

	DaysPropertyListener(LendingYieldPanel lendingyieldpanel) {
		panel = lendingyieldpanel;
	}

	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		// Events that arrive while the panel is not ready are ignored, so nothing is written to
		// the model.
		if (!panel.ready) return;
		LendingYieldPanel.getYieldModel(panel).setDecreaseTime(((Integer) propertychangeevent.getNewValue()).intValue());
	}

	final LendingYieldPanel panel;
}
