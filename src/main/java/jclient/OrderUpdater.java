package jclient;

/**
 * Returned by {@link AppContext#getOrderUpdater()}.
 */
public class OrderUpdater {
}
