/*
 * Moves a date between a DateHolder and a DataModel attribute: loading casts the stored value to a
 * Calendar, and saving a copy stores a copy of the holder's details.
 */
package feature.details.order.ui;

import norrivio.Attribute;

import java.util.Calendar;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import jutils.ContractDetails;

class CalendarValueBinding implements ValueBinding {

	public void loadValue(DateHolder holder, DataModel model,
			Attribute attribute, Object value) {
		holder.setCalendar((Calendar) model.getValue(attribute));
	}

	public void saveValue(DateHolder holder, DataModel model,
			Attribute attribute) {
	}

	public void saveCopy(DateHolder holder, DataModel model,
			Attribute attribute) {
		ContractDetails v = holder.getDetails();
		// Null details are stored as null rather than copied.
		model.setValue(attribute, v == null ? v : v
				.copy());
	}
}
