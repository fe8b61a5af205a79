package feature.dividends;

import java.awt.Component;

import jclient.Contract2;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

import optionmodel.Expiry;

import trader.common.TraderException;
import trader.common.tag.ActionTag;
import trader.common.tag.Tags;

import jutils.ContractDetails;

/**
 * The table of the dividends of one contract. It may be read-only, and it remembers that an input
 * was refused until the flag is cleared.
 */
public class DividendsTable extends ColumnedTableModel {
    private final Contract2 contract;
    /**
     * New tables start editable.
     */
    private boolean editable = true;
    /**
     * Stays set once raised, until setInputError(false) clears it.
     */
    private boolean inputError;

    public DividendsTable(ColumnList columns, Contract2 contract) {
        super(columns);
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean hasInputError() {
        return inputError;
    }

    public void setInputError(boolean inputError) {
        this.inputError = inputError;
    }

    /**
     * Checks a date entered under the given label against the record date (and the ex-date, when
     * one is given): a cleared date is always accepted; otherwise the record date must be set, and
     * the date may not come before it (nor before the ex-date). With recordDateNeeded false a
     * missing record date is accepted.
     */
    public static void validateDates(Expiry exDate, Expiry recordDate, Expiry date, ActionTag label,
            boolean recordDateNeeded, Component owner) throws TraderException {
        // A cleared date is accepted whatever the record and ex-dates are.
        if (date == null) {
            return;
        }
        // Without a record date the check fails only when one is needed. Otherwise it goes on to
        // the ex-date check.
        if (recordDate == null) {
            if (recordDateNeeded) {
                throw new TraderException(Tags.RECORD_DATE_MISSING.format(new String[] {label.text()}), owner);
            }
        } else if (date.getCalendar().before(recordDate.getCalendar())) {
            throw new TraderException(Tags.DATE_BEFORE_RECORD_DATE.format(new String[] {label.text(),
                    date.format(ContractDetails.DATE_FORMAT), recordDate.format(ContractDetails.DATE_FORMAT)}), owner);
        }
        // Also runs when the record date is missing. It reuses the record-date message, with the
        // ex-date as the date shown.
        if (exDate != null && date.getCalendar().before(exDate.getCalendar())) {
            throw new TraderException(Tags.DATE_BEFORE_RECORD_DATE.format(new String[] {label.text(),
                    date.format(ContractDetails.DATE_FORMAT), exDate.format(ContractDetails.DATE_FORMAT)}), owner);
        }
    }
}
