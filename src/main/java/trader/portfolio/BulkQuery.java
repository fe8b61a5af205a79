package trader.portfolio;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.PortfolioPosition;

/**
 * Positions by name (currency or symbol).
 */
public class BulkQuery extends ConcurrentHashMap<String, PortfolioPosition> {

    /** Keeps the position under its currency, replacing the one there. */
    public void add(PortfolioPosition position) {
        // A ConcurrentHashMap takes no null keys, so a position with a null currency throws
        // NullPointerException. A second position of the same currency replaces the first.
        put(position.getCurrency(), position);
    }

    public Iterator<PortfolioPosition> positionIterator() {
        // A view of the live values: it never throws ConcurrentModificationException and may or
        // may not show changes made while iterating.
        return values().iterator();
    }
}
