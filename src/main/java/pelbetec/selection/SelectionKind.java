package pelbetec.selection;

/**
 * The kind of window a selection is opened in by a context-menu action.
 */
public enum SelectionKind {
    /**
     * These are all the kinds dispatch can pass to the filter.
     */
    AGG_BOOK,
    ALGO,
    ARBITRAGE_METER,
    COMPANY,
    DESCRIPTION,
    INTEGRATED_TICKET
}
