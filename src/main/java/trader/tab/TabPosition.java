package trader.tab;

/**
 * Where a tab is inserted among the tabs of its frame.
 */
public enum TabPosition {
    DEFAULT,
    FIRST,
    LAST,
    CONTENT,
    COLLECTION;

    /** The insertion index for a frame that already holds count tabs. */
    public int indexIn(int count) {
        // Only FIRST inserts at the front. Every other value appends: with 3 tabs, the index is 3.
        return this == FIRST ? 0 : count;
    }
}
