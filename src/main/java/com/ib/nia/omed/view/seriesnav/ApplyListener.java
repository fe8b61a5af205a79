/*
 * Handles the Apply button. It turns off model notification, marks the model modified and pushes
 * the model's active times back through the panel's updateModel. It then resets the percent offset
 * field to 0.0%, but only for panels showing auto values.
 */
package com.ib.nia.omed.view.seriesnav;

import com.ib.jolt.ref.time.ExpiryMap;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
	final SeriesNavPanel2 panel;
	
	ApplyListener(SeriesNavPanel2 panel) {
		this.panel = panel;
	}

	/**
	 * Calls accessModel three times. Each call reads the same panel field, so all three steps act
	 * on one model.
	 */
	public void actionPerformed(ActionEvent e) {
		SeriesNavPanel2.accessModel(panel).setNotifying(false);
		SeriesNavPanel2.accessModel(panel).setModified(true);
		panel.updateModel((ExpiryMap) SeriesNavPanel2.accessModel(panel).getActiveTimes());
		boolean b = SeriesNavPanel2.guard;
		
		if (!b) {
			if (!SeriesNavPanel2.accessAutoValues(panel)) {
				return;
			}
			SeriesNavPanel2.accessPercentField(panel).setValue(null);
		}
		SeriesNavPanel2.accessPercentField(panel).setText("0.0%");
	}
}
