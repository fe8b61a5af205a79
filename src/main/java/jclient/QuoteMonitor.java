package jclient;

/**
 * Returned by {@link AppContext#getQuoteMonitor()}.
 */
public class QuoteMonitor {
}
