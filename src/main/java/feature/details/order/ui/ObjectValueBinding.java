/*
 * Moves a value between a DateHolder and a DataModel attribute through a ValueHolder: loading
 * unwraps the stored holder's details, and both save paths wrap the DateHolder's value in a new
 * ValueHolder.
 */
package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import jutils.ValueHolder;

import trader.common.TraderException;

class ObjectValueBinding implements ValueBinding {

	ObjectValueBinding() {
	}

	public void loadValue(DateHolder holder, DataModel model,
			Attribute attribute, Object value) {
		ValueHolder vh = (ValueHolder) model.getValue(attribute);
		// An absent attribute value clears the holder's details.
		holder.setDetails(vh == null ? null : vh.getDetails());
	}

	public void saveValue(DateHolder holder, DataModel model,
			Attribute attribute) throws TraderException {
		ValueHolder vh = new ValueHolder();
		vh.setValue(holder.getValue());
		model.setValue(attribute, vh);
	}

	public void saveCopy(DateHolder holder, DataModel model,
			Attribute attribute) {
		ValueHolder vh = new ValueHolder();
		vh.setValue(holder.getValue());
		model.setValue(attribute, vh);
	}
}
