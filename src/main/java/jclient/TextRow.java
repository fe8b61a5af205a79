package jclient;

/**
 * Adds nothing to ColumnRow; only its type sets it apart.
 */
public class TextRow extends ColumnRow {
}
