package feature.calendars.content.data;

/**
 * A dividend as the calendar lists it on its ex-date: the dividend and that date.
 */
public class Connection extends DividendEntry {
    private final DateInfo exDate;

    public Connection(DateInfo exDate, DateInfo declaration, DateInfo record, DateInfo payment,
            DividendAmount paymentAmount, DividendAmount annualizedAmount) {
        super(declaration, record, payment, paymentAmount, annualizedAmount);
        // The ex-date is kept apart from the other dividend dates, which DividendEntry holds.
        this.exDate = exDate;
    }

    public DateInfo getExDate() {
        return exDate;
    }
}
