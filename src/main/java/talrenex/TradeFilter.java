package talrenex;

/**
 * Decides which trades (executions) a trades view lists.
 */
public abstract class TradeFilter {

    public abstract boolean matches(Trade trade);

    /** Lets through the trades that match; anything that is not a trade is left out. */
    public boolean accepts(Object o) {
        return o instanceof Trade && matches((Trade) o);
    }
}
