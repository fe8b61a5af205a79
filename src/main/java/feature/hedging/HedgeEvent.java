package feature.hedging;

/**
 * The outcome of loading the orders of the hedge order cache: how many symbols were loaded, or
 * why the load failed.
 */
public class HedgeEvent {
    private final int symbolCount;
    private final String error;

    public HedgeEvent(int symbolCount, String error) {
        this.symbolCount = symbolCount;
        this.error = error;
    }

    public int getSymbolCount() {
        return symbolCount;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // An error takes precedence over the count; with none, 3 reads "3 symbols loaded".
        return error == null ? symbolCount + " symbols loaded" : error;
    }
}
