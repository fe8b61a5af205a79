package norrivio.attribs;

import java.util.Map;
import java.util.WeakHashMap;

import jclient.Order;

import jutils.StringUtils;

/**
 * A quantity given as a cash amount rather than a number of shares.
 */
public final class MonetaryValueShares {

    /** The share counts of the fund orders whose quantity is given in shares. */
    public static final SharesValue IS_SHARES_ATTRIBUTE = new SharesValue();

    private MonetaryValueShares() {
    }

    /** Keeps, per order, the number of shares its quantity stands for. */
    public static final class SharesValue {
        /**
         * Weak keys let an order that is no longer referenced elsewhere drop out of the map.
         */
        private final Map<Order, Integer> shares = new WeakHashMap<>();

        /**
         * Synchronized because WeakHashMap is not thread safe. A second call for the same order
         * replaces its count.
         */
        public synchronized void setValue(Order order, int quantity) {
            shares.put(order, Integer.valueOf(quantity));
        }
    }

    /** The cash amount as text. */
    public static String format(double amount) {
        return StringUtils.formatAmount(amount);
    }
}
