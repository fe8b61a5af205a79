/*
 * Binds a date attribute held as whole seconds to a date holder. loadValue turns the model's
 * seconds into a ContractDetails in milliseconds, saveValue rejects typed text that gave no date,
 * and saveCopy writes the holder's date back to the model as seconds.
 */
package feature.details.order.ui;

import norrivio.Attribute;

import feature.date.DateHolder;
import feature.details.common.DataModel;

import jutils.ContractDetails;

import trader.common.TraderException;

/**
 * Binding of a date-time attribute kept in seconds since 1970 (flag 512): the holder shows that
 * moment, and the date read from the typed text is stored in seconds again.
 */
class SecondsValueBinding implements ValueBinding {

    public void loadValue(DateHolder holder, DataModel model, Attribute attribute, Object value) {
        Object seconds = model.getValue(attribute);
        // A value that is no Number, null included, clears the holder; 1700000000 seconds become
        // 1700000000000 ms.
        holder.setDetails(seconds instanceof Number ? new ContractDetails(((Number) seconds).longValue() * 1000L) : null);
    }

    public void saveValue(DateHolder holder, DataModel model, Attribute attribute) throws TraderException {
        String text = holder.getInputText().trim();
        // Blank or empty text passes; only text that produced no value throws.
        if (text.length() > 0 && holder.getValue() == null) {
            throw new TraderException("Invalid date: " + text);
        }
    }

    public void saveCopy(DateHolder holder, DataModel model, Attribute attribute) {
        Object date = holder.getValue();
        // Integer division drops the milliseconds, so 1700000000999 ms is stored as 1700000000; a
        // holder value that is no ContractDetails stores null.
        model.setValue(attribute, date instanceof ContractDetails ? Long.valueOf(((ContractDetails) date).getTimeInMillis() / 1000L) : null);
    }
}
