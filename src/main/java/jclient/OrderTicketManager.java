package jclient;

/**
 * Returned by {@link AppContext#getOrderTicketManager()}.
 */
public class OrderTicketManager {
}
