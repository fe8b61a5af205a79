package jclient;

/**
 * Returned by {@link TradingWindow#getAlertActions()}.
 */
public class WindowAlertActions {
}
