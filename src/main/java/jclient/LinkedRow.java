package jclient;

/**
 * Declares no members of its own beyond those of ColumnRow.
 */
public class LinkedRow extends ColumnRow {
}
