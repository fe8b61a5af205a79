package optionmodel;

/**
 * The top of the book of a contract as the option model reads it: last price and implied
 * volatility. Double.MAX_VALUE stands for a value not known.
 */
public class TopData {
    private final double lastPrice;
    private final double impliedVol;

    public TopData(double lastPrice, double impliedVol) {
        this.lastPrice = lastPrice;
        this.impliedVol = impliedVol;
    }

    /** Valid once a last price is known. */
    public boolean isValid() {
        // Only the last price decides validity, so the implied volatility may still be
        // Double.MAX_VALUE.
        return lastPrice != Double.MAX_VALUE;
    }

    /**
     * Throws rather than hand back the Double.MAX_VALUE marker.
     */
    public double getLastPrice() throws OptionModelException {
        if (!isValid()) {
            throw new OptionModelException("No last price");
        }
        return lastPrice;
    }

    /**
     * This is not checked, so it returns Double.MAX_VALUE when the value is unknown.
     */
    public double getImpliedVol() {
        return impliedVol;
    }
}
