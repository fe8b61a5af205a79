package trader.tab;

/**
 * A trade window that collects pages of one kind, such as news articles.
 */
public class TabFrame extends TradeWindow {

    public TabFrame(String title) {
        super(title);
    }
}
