package tordenex.summary;

/**
 * The summary row of the trade-date-center orders in one currency with one action; listed after
 * the plain currency rows.
 */
public class DateCenterSummaryRow extends CurrencySummaryRow {

    public DateCenterSummaryRow(Object currency) {
        super(currency);
    }

    @Override
    public int getKind() {
        // Kind 1 puts these rows after the plain currency rows, which have kind 0.
        return 1;
    }

    @Override
    protected boolean isTradeDateCenter() {
        // Keeps trade-date-center orders out of the plain currency row of the same currency and
        // action.
        return true;
    }
}
