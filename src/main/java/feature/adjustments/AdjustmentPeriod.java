package feature.adjustments;

/**
 * The dates, yyyyMMdd, between which a series is adjusted for corporate actions.
 */
public class AdjustmentPeriod {

    /**
     * Both dates are kept as given. Neither is parsed here, and nothing checks that the start
     * comes before the end.
     */
    private final String startDate;
    private final String endDate;

    public AdjustmentPeriod(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public String toString() {
        // Start and end joined by a dash, exactly as stored.
        return startDate + "-" + endDate;
    }
}
