package jtable.row;

/**
 * An action the user runs on a row of a table, such as expanding or collapsing it.
 */
public interface RowAction {

    /** The row acted on. */
    jclient.ColumnRow getRow();
}
