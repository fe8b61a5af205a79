package trader.tab;

/**
 * Told of the result of a page lookup.
 */
public interface HistoryRequest {

    /** The page was found (or opened). */
    void onTabFound(TabItem item);

    /** No page could be found or opened; keyword names the reason. */
    void onFailure(String keyword);
}
