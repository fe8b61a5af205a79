package jclient;

/**
 * Returned by {@link TradingWindow#getTableManager()}.
 */
public class WindowTableManager {
}
