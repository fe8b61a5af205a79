package jtable.layout;

/**
 * A table header of one line of titles, or of two, with group titles above the column titles.
 */
public enum HeaderType {
    STANDARD,
    /**
     * Two header lines: group titles above the column titles.
     */
    TWO_LEVEL
}
