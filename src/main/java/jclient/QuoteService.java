package jclient;

/**
 * Returned by {@link AppContext#getQuoteService()}.
 */
public class QuoteService {
}
