/*
 * Property listener that stores a new Double rate in the yield model. It then copies the second
 * lending yield field's text into the first.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ReverseFieldSyncListener implements PropertyChangeListener {

    ReverseFieldSyncListener(LendingYieldPanel lendingyieldpanel) {
	panel = lendingyieldpanel;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        // Updates are skipped while the panel is not ready.
        if (!panel.ready) return;
	LendingYieldPanel.getYieldModel(panel).setRate((Double) propertychangeevent.getNewValue());
	// Copying the text keeps both fields showing the same string, and the model already holds the
	// parsed rate from the event.
	LendingYieldPanel.getLendingYieldField(panel).setText(LendingYieldPanel.getSecondLendingYieldField(panel).getText());
    }

    final LendingYieldPanel panel;
}
