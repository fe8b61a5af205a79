package jclient;

/**
 * Adds nothing to ColumnRow; each instance still takes its id from the shared counter.
 */
public class ColumnGroup extends ColumnRow {
}
