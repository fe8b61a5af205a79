package feature.calendars.content.data;

/**
 * The dividend and split details of a calendar event: its dates and, for a split, the ratio.
 */
public class DividendInfo {
    private final DateInfo declaration;
    private final DateInfo record;
    private final DateInfo payment;
    private final DateInfo exDate;
    private final double splitRatio;

    /**
     * Dates are kept as given; splitRatio is Double.MAX_VALUE when the event is no split, so test
     * for it before showing a ratio.
     */
    public DividendInfo(DateInfo declaration, DateInfo record, DateInfo payment, DateInfo exDate, double splitRatio) {
        this.declaration = declaration;
        this.record = record;
        this.payment = payment;
        this.exDate = exDate;
        this.splitRatio = splitRatio;
    }

    public DateInfo getDeclaration() {
        return declaration;
    }

    public DateInfo getRecord() {
        return record;
    }

    public DateInfo getPayment() {
        return payment;
    }

    public DateInfo getExDate() {
        return exDate;
    }

    /** The split ratio; Double.MAX_VALUE when the event is no split. */
    public double getSplitRatio() {
        return splitRatio;
    }
}
