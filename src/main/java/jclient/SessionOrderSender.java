package jclient;

/**
 * Returned by {@link AppContext#getOrderSender()}.
 */
public class SessionOrderSender {
}
