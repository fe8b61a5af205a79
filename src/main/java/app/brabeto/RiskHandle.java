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
public class RiskHandle {

    /** The risk data fed for the portfolio. */
    public static class Feed {
        private final RiskData riskData = new RiskData();

        public RiskData getRiskData() {
            return riskData;
        }
    }

    private final Portfolio portfolio;
    private final Feed feed = new Feed();
    private final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    private boolean shutdown;

    public RiskHandle(Portfolio portfolio) {
        this.portfolio = portfolio;
    }

    public Portfolio getPortfolio() {
        return portfolio;
    }

    public Feed getFeed() {
        return feed;
    }

    /** Keeps the latest order of its contract. */
    public synchronized void handleOrderUpdate(Order order) {
        if (!shutdown && order != null) {
            orders.put(Integer.valueOf(order.getConid()), order);
        }
    }

    public synchronized List<Order> getOrders() {
        return new ArrayList<Order>(orders.values());
    }

    public synchronized void shutdown() {
        shutdown = true;
        orders.clear();
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }
}
