package jclient;

/**
 * Returned by {@link TradingWindow#getAlertWindowManager()}.
 */
public class WindowAlertWindowManager {
}
