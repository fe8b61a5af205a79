package jtable.jtsrow;

/**
 * What a table is sorted by.
 */
public interface SortKey {
}
