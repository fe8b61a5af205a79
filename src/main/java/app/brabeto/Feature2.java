package app.brabeto;

/**
 * One side of a position (the broker's or the away one): its quantity, market value and the
 * value a column shows for it. Double.MAX_VALUE stands for "no value".
 */
public class Feature2 {
    private double quantity;
    private double marketValue = Double.MAX_VALUE;
    private double value = Double.MAX_VALUE;

    /** A value other than the "no value" marker and NaN. */
    public static boolean isValid(double value) {
        return value != Double.MAX_VALUE && !Double.isNaN(value);
    }

    /** A quantity that is valid and not zero. */
    public static boolean isNonZero(double quantity) {
        return isValid(quantity) && quantity != 0;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
