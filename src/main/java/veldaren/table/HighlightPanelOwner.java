package veldaren.table;

/**
 * The renderer that owns a highlightable panel and decides when it is highlighted.
 */
interface HighlightPanelOwner {

    boolean isHighlighted();
}
