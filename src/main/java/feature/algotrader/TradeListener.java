package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.TradeEvent;
import jclient.TradeFeed;

/**
 * Keeps a price line that is relative to the position on the last traded price of its contract
 * (as refreshSubscriptions takes it): each trade of the session's trade feed puts that price into
 * the line's base, and the line's price is estimated again from the position.
 */
class TradeListener extends ComponentOwner implements TradeFeed.Listener {
    final AlgoPricePanel panel;
    private boolean subscribed;

    TradeListener(AlgoPricePanel panel) {
        super(panel);
        this.panel = panel;
    }

    void subscribe() {
        // The flag keeps the listener from being added to the feed twice.
        if (!subscribed) {
            subscribed = true;
            AppContext.getInstance().getTradeFeed().addListener(this);
        }
    }

    void unsubscribe() {
        // The flag makes removing safe to call when the listener was never added.
        if (subscribed) {
            subscribed = false;
            AppContext.getInstance().getTradeFeed().removeListener(this);
        }
    }

    public void onTrade(TradeEvent event) {
        // The event itself is not read. The last price is taken from the contract on the Swing
        // thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setLastTradePrice(AlgoLinesPanel.getContext(panel.context).getContract().getTradeInfo().getLastPrice());
            }
        });
    }

    /** Takes the price as the line's base; 0 or Double.MAX_VALUE (no trade yet) leaves the base as it is. */
    void setLastTradePrice(double price) {
        if (price != Double.MAX_VALUE && price != 0) {
            panel.getRelBaseSpinner().setValue(price);
        }
        // The position estimate runs again even when the price was ignored.
        positionChanged();
    }
}
