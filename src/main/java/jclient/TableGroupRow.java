package jclient;

/**
 * Adds nothing to GroupRow.
 */
public class TableGroupRow extends GroupRow {
}
