package norrivio.attribs.combo;

/**
 * A combo order that is sent without prices of its own legs, so its legs keep no price of their
 * own to change.
 */
public final class NoLegPriceChange {

    private NoLegPriceChange() {
    }

    /** Whether the order is a combo without leg prices. */
    public static boolean appliesTo(jclient.Order order) {
        // Null and non-combo orders do not count, and neither does a combo with leg prices.
        return order != null && order.isCombo() && !order.hasLegPrices();
    }
}
