package jclient;

/**
 * Adds nothing to ColumnRow; only its type sets it apart.
 */
public class TotalRow extends ColumnRow {
}
