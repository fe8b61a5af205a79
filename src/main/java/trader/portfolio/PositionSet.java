package trader.portfolio;

import java.util.Iterator;

import jalrotor.PortfolioPosition;

/** The currency positions of an account, by currency name ("BASE" for the base summary). */
public class PositionSet extends BulkQuery {

    /** The position kept under the name, or null. */
    public PortfolioPosition getNamedPosition(String name) {
        // The null check is needed: ConcurrentHashMap.get throws NullPointerException for a null
        // key.
        return name == null ? null : get(name);
    }

    /** The account's primary position, or null while none has arrived. */
    public PortfolioPosition getPrimary() {
        // Returns the first primary in iteration order; a ConcurrentHashMap has no fixed order, so
        // with two primaries which one comes back is not fixed.
        for (Iterator<PortfolioPosition> i = positionIterator(); i.hasNext();) {
            PortfolioPosition position = i.next();
            if (position.isPrimary()) {
                return position;
            }
        }
        return null;
    }
}
