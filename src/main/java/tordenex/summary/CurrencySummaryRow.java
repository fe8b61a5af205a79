package tordenex.summary;

/**
 * The summary row of the orders in one currency with one action.
 */
public class CurrencySummaryRow extends SummaryRow {

    public CurrencySummaryRow(Object currency) {
        super(currency);
    }

    @Override
    public int getKind() {
        // Kind 0 sorts before every other kind in SummaryRow.compareTo.
        return 0;
    }
}
