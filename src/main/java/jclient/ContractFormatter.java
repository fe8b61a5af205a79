package jclient;

/**
 * Returned by {@link Contract2#getFormatter()}.
 */
public class ContractFormatter {

    /** At most this many decimals are shown and kept; at least two are shown. */
    private int maxDecimals = 4;

    public int getMaxDecimals() {
        return maxDecimals;
    }

    public void setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    /** The value with two to maxDecimals decimals, e.g. 1.5 as "1.50". */
    public String format(double value) {
        java.text.DecimalFormat format = new java.text.DecimalFormat("0.00");
        format.setMaximumFractionDigits(Math.max(2, maxDecimals));
        return format.format(value);
    }

    /** The value rounded half up to maxDecimals decimals. */
    public double round(double value) {
        return new java.math.BigDecimal(Double.toString(value))
                .setScale(maxDecimals, java.math.RoundingMode.HALF_UP).doubleValue();
    }
}
