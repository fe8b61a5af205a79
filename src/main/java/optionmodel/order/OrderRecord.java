package optionmodel.order;

/**
 * An order on a currency pair as the hedging caches keep it: the symbol, the counter symbol it is
 * priced in, and the key that ranks it among the orders of the same symbol.
 */
public class OrderRecord {
    private final String symbol;
    private final String counterSymbol;
    /**
     * Ranks this order among the orders of the same symbol; it is stored as given, null included.
     */
    private final Comparable sortKey;

    public OrderRecord(String symbol, String counterSymbol, Comparable sortKey) {
        this.symbol = symbol;
        this.counterSymbol = counterSymbol;
        this.sortKey = sortKey;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getCounterSymbol() {
        return counterSymbol;
    }

    public Comparable getSortKey() {
        return sortKey;
    }

    @Override
    public String toString() {
        // Joins the two symbols with a dot, so EUR priced in USD prints as EUR.USD.
        return symbol + "." + counterSymbol;
    }
}
