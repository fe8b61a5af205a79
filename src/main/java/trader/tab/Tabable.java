package trader.tab;

/**
 * Content that can stand in a tab page.
 */
public interface Tabable extends TabView {

    /** What closing a page should do with the page and its orders. */
    enum ConfirmPageDeleteQuery {
        /**
         * Keeps the page. The other two values delete it, with or without its orders.
         */
        DO_NOT_DELETE,
        DELETE_PAGE_ONLY,
        DELETE_PAGE_WITH_ORDERS
    }

    /** The page that shows this content. */
    TabItem getTabState();
}
