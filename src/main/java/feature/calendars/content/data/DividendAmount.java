package feature.calendars.content.data;

/**
 * An amount of a dividend and its unit, such as a currency.
 */
public class DividendAmount {
    private final double value;
    private final String unit;

    /**
     * Nothing checks the value or the unit; both are kept as given.
     */
    public DividendAmount(double value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public double getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }
}
