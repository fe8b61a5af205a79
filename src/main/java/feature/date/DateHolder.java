package feature.date;

import java.text.SimpleDateFormat;

import javax.swing.JTextField;

import jutils.ContractDetails;

/**
 * The date of a date cell editor: it shows the date in the editor's text field in the editor's
 * format, and knows the date the editor opens at when the cell holds none.
 */
public class DateHolder {
    private final JTextField field;
    private final SimpleDateFormat format;
    private ContractDetails defaultDate;

    public DateHolder(JTextField field, SimpleDateFormat format) {
        this.field = field;
        this.format = format;
    }

    /** The date the editor opens at when the cell has none: the one set, else today. */
    public ContractDetails getDefaultDate() {
        return defaultDate != null ? defaultDate : new ContractDetails();
    }

    public void setDefaultDate(ContractDetails defaultDate) {
        this.defaultDate = defaultDate;
    }

    /** Shows the date in the field; null empties it. */
    public void setDate(ContractDetails date) {
        synchronized (format) {
            field.setText(date == null ? "" : format.format(date.getTime()));
        }
    }
}
