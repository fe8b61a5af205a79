package app.brabeto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ia.jalvatra.RiskData;
import talrenex.Order;

/**
 * The risk side of one portfolio: its risk feed and the orders reported against it, kept one per
 * contract until the handle is shut down.
 */
public class RiskHandle implements javax.swing.event.ChangeListener {

    /** The risk data fed for the portfolio. */
    public static class Feed {
        private final RiskData riskData = new RiskData();

        public RiskData getRiskData() {
            return riskData;
        }

        /** Same as getRiskData. */
        public RiskData riskData() {
            return riskData;
        }
    }

    private final Portfolio portfolio;
    private final Feed feed = new Feed();
    /**
     * Linked, so getOrders keeps the order in which contracts first reported; a later order for
     * the same conid replaces the earlier one in place.
     */
    private final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    private boolean shutdown;

    public RiskHandle(Portfolio portfolio) {
        this.portfolio = portfolio;
        // A null portfolio is allowed: nothing is registered, and loadPositions and stateChanged
        // do nothing.
        if (portfolio != null) {
            ia.jalvatra.JalvaTraRegistry.getInstance().register(portfolio.getName(), feed.getRiskData());
        }
    }

    public Portfolio getPortfolio() {
        return portfolio;
    }

    public Feed getFeed() {
        return feed;
    }

    /** Same as getFeed. */
    public Feed model() {
        return feed;
    }

    /** Puts the loaded positions into the portfolio, replacing its positions. */
    public void loadPositions(java.util.List positions) {
        if (portfolio == null || positions == null) {
            return;
        }
        // Entries that are not FxPosition, nulls included, are dropped; an empty list still
        // replaces the positions with none.
        List<FxPosition> loaded = new ArrayList<FxPosition>();
        for (Object position : positions) {
            if (position instanceof FxPosition) {
                loaded.add((FxPosition) position);
            }
        }
        portfolio.update(loaded);
    }

    /** Keeps the latest order of its contract. */
    public synchronized void handleOrderUpdate(Order order) {
        // After shutdown updates are ignored, so orders stays empty; null orders are ignored as
        // well.
        if (!shutdown && order != null) {
            orders.put(Integer.valueOf(order.getConid()), order);
        }
    }

    public synchronized List<Order> getOrders() {
        // A copy, so callers can iterate it outside the lock while updates go on.
        return new ArrayList<Order>(orders.values());
    }

    public synchronized void shutdown() {
        shutdown = true;
        orders.clear();
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }

    /**
     * The portfolio changed (for example it was loaded or renamed): its risk data is registered
     * again under its present name, so the risk engine finds it.
     */
    @Override
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Registered under the name as it is now; an entry under an older name is not removed
        // here.
        if (!isShutdown() && portfolio != null) {
            ia.jalvatra.JalvaTraRegistry.getInstance().register(portfolio.getName(), feed.getRiskData());
        }
    }
}
