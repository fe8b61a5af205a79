package portfolio;

/**
 * The kinds of change a portfolio reports: a position added, removed, changed in amount or in
 * another attribute, all positions replaced, or a change of no known kind.
 */
public enum PortfolioChangeEvent$EventType {
    s_ADD,
    s_REMOVE,
    s_MODIFY,
    s_ATTRIBUTE_CHANGED,
    /**
     * A reset is never counted as a single position change, even when its event carries a
     * position.
     */
    s_RESET,
    s_UNKNOWN
}
