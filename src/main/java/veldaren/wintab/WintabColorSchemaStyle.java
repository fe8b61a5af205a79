package veldaren.wintab;

/**
 * Colour scheme of a window tab: the default theme, or the black scheme of the trading panels.
 */
public enum WintabColorSchemaStyle {
    DEFAULT,
    /**
     * ContractSelectionCallback gives its grid a black background for this style.
     */
    IBIS_BLACK
}
