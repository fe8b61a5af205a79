package trader.order;

import jclient.Order;

import syvivio.OrderType;

/**
 * The text of an order as an order entry shows it: the symbol, exchange, order type and sequence
 * number that are set, separated by spaces; the order's own description when none is set.
 */
public final class OrderFormatter {

    /** The formatter every order uses for its text. */
    public static final OrderFormatter INSTANCE = new OrderFormatter();

    private OrderFormatter() {
    }

    /** The order's text: its own short description. */
    public String format(Order order) {
        // A null order gives null, not an empty string.
        return order == null ? null : order.describe(false);
    }

    /** A price of the order as its contract shows prices. */
    public String format(double price, Order order) {
        jclient.Contract2 contract = order == null ? null : order.getContract();
        // Without a contract formatter the raw double text is shown, so 101.5 gives "101.5".
        if (contract != null && contract.getFormatter() != null) {
            return contract.getFormatter().format(price);
        }
        return String.valueOf(price);
    }

    /** A manual order reads the same as one from a ticket. */
    public static String format(Order order, boolean manual, String symbol, String exchange, OrderType orderType,
            int sequence) {
        StringBuilder sb = new StringBuilder();
        append(sb, symbol);
        append(sb, exchange);
        append(sb, orderType == null ? null : orderType.getDisplayName());
        // A zero or negative sequence is left out; 3 shows as "#3".
        if (sequence > 0) {
            append(sb, "#" + sequence);
        }
        // The description is used only when no part was set, and with a null order the result is
        // empty. Symbol "ABC" and sequence 3 alone give "ABC #3".
        if (sb.length() == 0 && order != null) {
            return order.describe(false);
        }
        return sb.toString();
    }

    private static void append(StringBuilder sb, String part) {
        // Null or empty parts are skipped, so no doubled spaces appear.
        if (part == null || part.isEmpty()) {
            return;
        }
        if (sb.length() > 0) {
            sb.append(' ');
        }
        sb.append(part);
    }
}
