package jtable.row;

/**
 * Keys of the texts that a special row gives for its cells.
 */
public enum RowAttribute {

    /** The text shown in the contract column of the row. */
    CONTRACT_COLUMN_ATTRIBUTE
}
