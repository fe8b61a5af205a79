package scanner;

import jclient.ColumnRow;
import jclient.Order;

/**
 * How the rows of a scanner or quote page lead to the order they show.
 */
public final class TickFlags {

    /** Finds the order a row shows. */
    public interface Resolver {
        Order resolve(ColumnRow row);
    }

    /** The order of the row itself; null for a row without one. */
    public static final Resolver resolver = new Resolver() {
        // Shared and stateless. A null row gives null instead of throwing, and a row without an
        // order gives null too.
        public Order resolve(ColumnRow row) {
            return row == null ? null : row.getOrder();
        }
    };

    private TickFlags() {
    }
}
