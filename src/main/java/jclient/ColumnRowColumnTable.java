package jclient;

/**
 * Returned by {@link ColumnRow#getColumnTable()}.
 */
public class ColumnRowColumnTable {
}
