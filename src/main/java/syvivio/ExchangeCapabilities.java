package syvivio;

/**
 * The order types an exchange accepts.
 */
public class ExchangeCapabilities {
    private final OrderTypeList orderTypes;

    public ExchangeCapabilities(OrderTypeList orderTypes) {
        this.orderTypes = orderTypes;
    }

    public ExchangeCapabilities(OrderType[] orderTypes) {
        // The types keep the order of the array.
        this(new OrderTypeList(orderTypes));
    }

    /** True when nothing is known of the exchange: no capabilities, or no order types. */
    public static boolean isUnavailable(ExchangeCapabilities capabilities) {
        // Null capabilities count as unavailable, so callers need no null check of their own.
        return capabilities == null || capabilities.orderTypes.isEmpty();
    }

    public OrderTypeList getOrderTypes() {
        return orderTypes;
    }

    public boolean supportsType(OrderType type) {
        // Relies on the list's contains, so the types are matched with equals.
        return orderTypes.contains(type);
    }

    /** True when the exchange accepts more than the basic limit and stop limit types. */
    public boolean hasOptionalTypes() {
        for (OrderType type : orderTypes) {
            // NONE does not count as optional; any single type outside BASIC_PAIR is enough.
            if (!OrderType.contains(OrderType.BASIC_PAIR, type) && type != OrderType.NONE) {
                return true;
            }
        }
        return false;
    }

    /** True when one of the types has the code or FIX string. */
    public boolean supportsTypeName(String name) {
        for (OrderType type : orderTypes) {
            // Matches either the code or the FIX string; name must not be null, or equals throws.
            if (name.equals(type.getCode()) || name.equals(type.getFixString())) {
                return true;
            }
        }
        return false;
    }

    public boolean supportsDefaultType() {
        return supportsType(OrderType.DEFAULT_TYPE);
    }

    public boolean supportsStopLimit() {
        return supportsType(OrderType.STOP_LIMIT);
    }

    public boolean supportsMarketOnClose() {
        return supportsType(OrderType.MARKET_ON_CLOSE);
    }

    public boolean supportsTrail() {
        return supportsType(OrderType.TRAIL);
    }

    public boolean supportsTrailStop() {
        return supportsType(OrderType.TRAIL_STOP);
    }

    public boolean supportsTrailStopLimit() {
        return supportsType(OrderType.TRAIL_STOP_LIMIT);
    }

    public boolean supportsPegged() {
        return supportsType(OrderType.PEGGED);
    }

    public boolean supportsPrimaryVariant() {
        return supportsType(OrderType.PEG_PRIMARY);
    }
}
