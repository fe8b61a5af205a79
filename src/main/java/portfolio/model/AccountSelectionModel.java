package portfolio.model;

/**
 * Tells a transfer table whether its rows may be edited now.
 */
interface AccountSelectionModel {

    /**
     * False means no row may be edited now; the answer may change between calls.
     */
    boolean isEnabled();
}
