package veldaren;

/**
 * The look of a table: the standard one, or a compact one with less padding.
 */
public enum TableStyle {
    /**
     * There are only two looks; code switching on this enum has to handle both.
     */
    STANDARD,
    COMPACT;
}
