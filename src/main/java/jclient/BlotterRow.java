package jclient;

/**
 * A row of a blotter orders panel: the row of one order.
 */
public class BlotterRow extends ColumnRow {
}
