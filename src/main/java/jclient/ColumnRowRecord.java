package jclient;

/**
 * Returned by {@link ColumnRow#getRecord()}.
 */
public class ColumnRowRecord {
}
