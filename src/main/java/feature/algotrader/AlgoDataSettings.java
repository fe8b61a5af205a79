package feature.algotrader;

import jclient.Order;

/**
 * The market data an algo's averages are computed from: regular trading hours only, or all hours
 * when its order may work outside them.
 */
public class AlgoDataSettings {

    /** The hours of the data; the key tells whether hours outside the regular ones count. */
    public enum Source {
        /**
         * The key is the outside-RTH flag that leads to this source, as getSource maps it.
         */
        REGULAR_HOURS(false),
        ALL_HOURS(true);

        private final boolean key;

        Source(boolean key) {
            this.key = key;
        }

        public boolean getKey() {
            return key;
        }
    }

    private final Order order;

    public AlgoDataSettings(Order order) {
        this.order = order;
    }

    public boolean isOutsideRth() {
        // An order without attributes counts as regular hours only.
        return order.getAttributes() != null && order.getAttributes().isOutsideRth();
    }

    public Source getSource() {
        return isOutsideRth() ? Source.ALL_HOURS : Source.REGULAR_HOURS;
    }
}
