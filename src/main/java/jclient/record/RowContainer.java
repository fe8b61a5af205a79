package jclient.record;

/**
 * The rows a column's sort values are taken from.
 */
public interface RowContainer {
}
