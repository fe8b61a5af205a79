package feature.calendars.content.data;

/**
 * One declared dividend of a company: its dates and amounts.
 */
public class DividendEntry {
    private final DateInfo declaration;
    private final DateInfo record;
    private final DateInfo payment;
    private final DividendAmount paymentAmount;
    private final DividendAmount annualizedAmount;

    /**
     * All five values are kept as given; nothing checks them, so any may be null.
     */
    public DividendEntry(DateInfo declaration, DateInfo record, DateInfo payment, DividendAmount paymentAmount,
            DividendAmount annualizedAmount) {
        this.declaration = declaration;
        this.record = record;
        this.payment = payment;
        this.paymentAmount = paymentAmount;
        this.annualizedAmount = annualizedAmount;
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

    public DividendAmount getPaymentAmount() {
        return paymentAmount;
    }

    public DividendAmount getAnnualizedAmount() {
        // The amount at a yearly rate, beside the single payment amount.
        return annualizedAmount;
    }
}
