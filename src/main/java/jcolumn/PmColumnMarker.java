package jcolumn;

/**
 * Marks a column of the PM (bond market) scanner.
 */
public interface PmColumnMarker {
}
