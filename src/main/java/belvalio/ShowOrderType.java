package belvalio;

/**
 * Which orders a ticker page shows.
 */
public enum ShowOrderType {
    /**
     * Declaration order fixes the ordinals, SHOW_ALL_ORDERS first.
     */
    SHOW_ALL_ORDERS,
    SHOW_PAGE_ORDERS,
    MOVE_ACTIVE_TO_PENDING_PAGE
}
