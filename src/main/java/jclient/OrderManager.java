package jclient;

public class OrderManager {
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    private java.util.List<jclient.Order> orders;
    private trader.common.order.OrderStore completedOrders;
    private long lastUpdateTime;

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public java.util.List<jclient.Order> getOrders() {
        return orders;
    }

    public void setOrders(java.util.List<jclient.Order> orders) {
        this.orders = orders;
    }

    public trader.common.order.OrderStore getCompletedOrders() {
        return completedOrders;
    }

    public void setCompletedOrders(trader.common.order.OrderStore completedOrders) {
        this.completedOrders = completedOrders;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public java.util.List<jclient.Order> getOrders() {
        return orders;
    }

    public trader.common.order.OrderStore getCompletedOrders() {
        return completedOrders;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
