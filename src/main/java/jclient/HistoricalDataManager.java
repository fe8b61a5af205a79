package jclient;

/**
 * Returned by {@link AppContext#getHistoricalDataManager()}.
 */
public class HistoricalDataManager {
}
