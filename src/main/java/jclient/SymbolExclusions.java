package jclient;

import java.util.HashSet;
import java.util.Set;

/**
 * Returned by {@link AppContext#getSymbolExclusions()}: the symbols the session keeps out of
 * spread and search results.
 */
public class SymbolExclusions {

    private final Set<String> excluded = new HashSet<String>();

    public synchronized void exclude(String symbol) {
        excluded.add(symbol);
    }

    public synchronized boolean isAllowed(String symbol) {
        // The match is exact and case-sensitive.
        return !excluded.contains(symbol);
    }

    /** Whether the order is kept out: flagged as excluded itself or for an excluded symbol. */
    public synchronized boolean isExcluded(Order order) {
        // Either the order's own flag or its symbol is enough to exclude it. The flag is checked
        // first.
        return order.isExcluded() || excluded.contains(order.getSymbol());
    }
}
