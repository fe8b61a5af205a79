package torlerel;

/**
 * Tick tag 104 carrying the historical volatility of the underlying.
 */
public class HistoricalVolatilityTickTag extends TickTag {

    public HistoricalVolatilityTickTag() {
        // The default parse keeps the first double under tick 104.
        super(104, "Historical Volatility");
    }
}
