package jfix;

/**
 * One leg of an order as the clearing profiles look at it: the exchange it is routed to.
 */
public class LayoutContext {
    private final String exchange;

    public LayoutContext(String exchange) {
        this.exchange = exchange;
    }

    /** The leg as a clearing context; a leg that is not one has no exchange. */
    public static LayoutContext of(Object leg) {
        // A null leg, or any other object, becomes a context with a null exchange.
        return leg instanceof LayoutContext ? (LayoutContext) leg : new LayoutContext(null);
    }

    public String getExchange() {
        return exchange;
    }

    /** An empty or wildcard exchange matches every leg; else the names must be the same. */
    public boolean matchesExchange(String pattern) {
        if (CostUtil.isInvalid(pattern) || CostUtil.isWildcardExchange(pattern)) {
            return true;
        }
        // Both names go through the same normalization, so names the normalizer treats alike
        // match.
        return CostUtil.normalizeExchange(pattern).equals(CostUtil.normalizeExchange(exchange));
    }
}
