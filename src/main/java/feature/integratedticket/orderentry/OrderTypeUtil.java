package feature.integratedticket.orderentry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import syvivio.OrderType;

/**
 * Order-type groupings of the ticket's type combo.
 */
final class OrderTypeUtil {
    /** Limit variants, listed (indented) under the type they refine. */
    private static final Set<OrderType> INDENTED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            OrderType.STOP_LIMIT, OrderType.TRAIL_LIMIT, OrderType.TRAIL_STOP_LIMIT, OrderType.LIMIT_IF_TOUCHED,
            OrderType.MARKET_TO_LIMIT)));

    private OrderTypeUtil() {
    }

    static Set<OrderType> getIndentedTypes() {
        // The set is unmodifiable, so callers share it but get an exception on add or remove.
        return INDENTED;
    }

    /** Whether a manually chosen type may be switched to the automatic type: plain market or limit. */
    static boolean isConvertible(OrderType type) {
        // Stop, trailing and the indented limit variants are never convertible.
        return type == OrderType.MARKET || type == OrderType.DEFAULT_TYPE;
    }
}
