package jclient;

/**
 * Adds nothing to ColumnRow; all state is inherited.
 */
public class DisplayRow extends ColumnRow {
}
