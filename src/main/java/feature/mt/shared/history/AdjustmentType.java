package feature.mt.shared.history;

/**
 * A kind of price adjustment; dividends scale the prices before their date.
 */
public class AdjustmentType implements HistorySeries {

    private final String name;
    private final boolean dividend;

    /**
     * equals is not overridden, so two types with the same name are still different keys.
     */
    public AdjustmentType(String name, boolean dividend) {
        this.name = name;
        this.dividend = dividend;
    }

    public String getName() {
        return name;
    }

    public boolean isDividend() {
        return dividend;
    }

    @Override
    public String toString() {
        return name;
    }
}
