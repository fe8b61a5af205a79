package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Receives property change events from our input field.  When a new value arrives
 * it is transmitted to the compute model.
 */
class ValuePropertyListener implements PropertyChangeListener {

	final SeriesNavPanel2 pane;

	ValuePropertyListener(SeriesNavPanel2 pane) {
		this.pane = pane;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// Only the "value" property is acted on; other property events from the field are ignored.
		if (! "value".equals(evt.getPropertyName()))   return;

		Number value = ((Number)SeriesNavPanel2.getAbsField(pane).getValue());
		// A null value, such as from a cleared field, leaves the compute model unchanged.
		if (value != null)   SeriesNavPanel2.getComputeModel(pane).setValue(value.doubleValue());
	}
}
