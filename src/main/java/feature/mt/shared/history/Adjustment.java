package feature.mt.shared.history;

/**
 * One price adjustment: its day (yyyyMMdd), the factor prices before it are scaled by, and a
 * description.
 */
public class Adjustment {

    private final String date;
    private final double factor;
    private final String details;

    /**
     * The date is yyyyMMdd text, so comparing it as a string orders by day. The constructor does
     * not check the format.
     */
    public Adjustment(String date, double factor, String details) {
        this.date = date;
        this.factor = factor;
        this.details = details;
    }

    public String getDate() {
        return date;
    }

    public double getFactor() {
        return factor;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return date + " " + factor + " " + details;
    }
}
