package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.date.DateValue;
import feature.details.common.DataModel;

import jutils.ContractDetails;

import trader.common.TraderException;

/**
 * Binding of a date attribute: the holder shows the attribute's date, and the date read from the
 * typed text is stored as a date value.
 */
class DateValueBinding implements ValueBinding {

    public void loadValue(DateHolder holder, DataModel model, Attribute attribute, Object value) {
        Object date = model.getValue(attribute);
        // A stored DateValue is unwrapped to its date. Any other value, null included, is shown as
        // it is.
        holder.setDetails(date instanceof DateValue ? ((DateValue) date).getDate() : date);
    }

    public void saveValue(DateHolder holder, DataModel model, Attribute attribute) throws TraderException {
        String text = holder.getInputText().trim();
        // Blank text is allowed and means no date. Only non-blank text the holder could not read
        // is refused.
        if (text.length() > 0 && holder.getValue() == null) {
            throw new TraderException("Invalid date: " + text);
        }
    }

    public void saveCopy(DateHolder holder, DataModel model, Attribute attribute) {
        Object date = holder.getValue();
        // Anything but a ContractDetails date, null included, clears the attribute.
        model.setValue(attribute, date instanceof ContractDetails ? new DateValue((ContractDetails) date) : null);
    }
}
