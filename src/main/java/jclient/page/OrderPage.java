package jclient.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import jclient.Order;

import belvalio.ShowOrderType;

/**
 * A page that shows orders. Its manager holds the orders the page shows; new and changed orders
 * reach the page through the observer it registers with an order source.
 */
public class OrderPage {

    /** The orders of a page and how the page takes new ones. */
    public static class Manager {
        /**
         * orders and refreshed are guarded by the manager's lock; combined and showOrderType are
         * not.
         */
        private final List<Order> orders = new ArrayList<Order>();
        private boolean combined;
        private ShowOrderType showOrderType = ShowOrderType.SHOW_PAGE_ORDERS;
        private final List<Order> refreshed = new ArrayList<Order>();

        /** Active and pending orders share one page. */
        public boolean isCombined() {
            return combined;
        }

        public void setCombined(boolean combined) {
            this.combined = combined;
        }

        public ShowOrderType getShowOrderType() {
            return showOrderType;
        }

        public void setShowOrderType(ShowOrderType showOrderType) {
            this.showOrderType = showOrderType;
        }

        public synchronized boolean containsOrder(Order order) {
            return orders.contains(order);
        }

        public synchronized void addOrder(Order order) {
            // Adding an order already held does nothing, so the list holds no two equal orders.
            if (!orders.contains(order)) {
                orders.add(order);
            }
        }

        public synchronized void removeOrder(Order order) {
            orders.remove(order);
        }

        /** Marks the order's row to be drawn again; the order no longer needs a refresh. */
        public synchronized void refreshOrder(Order order) {
            // The flag is cleared even when the order was already waiting to be redrawn.
            order.setNeedsRefresh(false);
            // Each order is listed once however often it is refreshed between takes.
            if (!refreshed.contains(order)) {
                refreshed.add(order);
            }
        }

        /** The orders refreshed since the last call. */
        public synchronized List<Order> takeRefreshed() {
            // Copy and clear happen under one lock, so a refresh is neither lost nor returned
            // twice.
            List<Order> list = new ArrayList<Order>(refreshed);
            refreshed.clear();
            return list;
        }
    }

    private final Manager manager = new Manager();
    private final ShowOrderObserver observer = new ShowOrderObserver(this);

    public Manager getManager() {
        return manager;
    }

    /** Register this with an order source; it hands each new or changed order to the page. */
    public java.util.Observer getOrderObserver() {
        return observer;
    }

    /** Shows the order on the page; by default it joins the manager's orders. */
    protected void showOrder(Order order) {
        manager.addOrder(order);
    }

    /** Passes an order on as the order source would. */
    public void orderChanged(Observable source, Order order) {
        // Goes through the same observer an order source calls, so both paths behave alike.
        observer.update(source, order);
    }

    static Manager getManager(OrderPage page) {
        return page.manager;
    }
}
