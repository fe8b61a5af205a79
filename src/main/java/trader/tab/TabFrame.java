package trader.tab;

/**
 * A trade window that collects pages of one kind, such as news articles.
 */
public class TabFrame extends TradeWindow {

    public TabFrame(String title) {
        super(title);
    }

    /** Shows the page's current title and refreshes the window. */
    public void updateTab(TabItem item) {
        refresh(item);
    }
}
