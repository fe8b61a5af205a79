package feature.date;

import jutils.ContractDetails;

/**
 * The value of a date-only order field: a day, edited in a date picker.
 */
public class DateValue {
    private final ContractDetails date;

    public DateValue(ContractDetails date) {
        // The details are stored as given, not copied.
        this.date = date;
    }

    public ContractDetails getDate() {
        return date;
    }
}
