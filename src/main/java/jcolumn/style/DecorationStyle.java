package jcolumn.style;

/**
 * How a piece of styled cell text is drawn.
 */
public enum DecorationStyle {
    /**
     * A constant without a case in getStringValue is drawn as plain text.
     */
    PLAIN,
    BOLD,
    /** Two sizes smaller than the cell font. */
    FONT_M2
}
