package jclient;

/**
 * Returned by {@link ColumnRow#getColumnSet()}.
 */
public class ColumnRowColumnSet {
}
