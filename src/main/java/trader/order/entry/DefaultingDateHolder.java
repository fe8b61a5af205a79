package trader.order.entry;

import java.text.SimpleDateFormat;

import javax.swing.JTextField;

import feature.date.DateHolder;

import jutils.ContractDetails;

/**
 * A date holder with a default date: a field that edits it starts at that date instead of empty.
 */
public class DefaultingDateHolder extends DateHolder {

    public DefaultingDateHolder(JTextField field, SimpleDateFormat format, ContractDetails defaultDate) {
        super(field, format);
        // The default is set in the constructor, so it is in place before any field edits the
        // date.
        setDefaultDate(defaultDate);
    }

    /** The date an editing field starts at. */
    public Object getDefaultValue() {
        return getDefaultDate();
    }
}
