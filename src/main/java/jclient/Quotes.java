package jclient;

/**
 * Returned by {@link Contract2#getQuotes()}: the contract's quotes, one per quote key (the
 * source a row shows, such as a market center).
 */
public class Quotes {
    /**
     * ConcurrentHashMap rejects null keys and values, which is why get and contains check the key
     * first.
     */
    private final java.util.Map<Object, ContractQuote> quotes = new java.util.concurrent.ConcurrentHashMap<Object, ContractQuote>();

    public boolean contains(Object key) {
        return key != null && quotes.containsKey(key);
    }

    /** The quote of the key; null when there is none. */
    public ContractQuote get(Object key) {
        return key == null ? null : quotes.get(key);
    }

    /**
     * A null key or a null quote throws here, unlike in get and contains.
     */
    public void put(Object key, ContractQuote quote) {
        quotes.put(key, quote);
    }

    public void remove(Object key) {
        quotes.remove(key);
    }
}
