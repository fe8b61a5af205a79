package trader.tab;

/**
 * The trading page the user works in: its id and name, and the id of the last request made for
 * its orders.
 */
public class TradingPage {
    private final int pageId;
    private final String pageName;
    /**
     * Null until setRequestId is called.
     */
    private String requestId;

    public TradingPage() {
        // Gives page id 0 and no name.
        this(0, null);
    }

    public TradingPage(int pageId, String pageName) {
        this.pageId = pageId;
        this.pageName = pageName;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
