package feature.market;

public class PriceData {

    /** What the contract's price data may show. */
    public static class Settings {
        private boolean markPriceAllowed;

        public boolean allowsMarkPrice() {
            return markPriceAllowed;
        }

        public void setMarkPriceAllowed(boolean markPriceAllowed) {
            this.markPriceAllowed = markPriceAllowed;
        }
    }

    private final Settings settings = new Settings();
    private volatile double markPrice = Double.MAX_VALUE;

    /** The mark price; Double.MAX_VALUE when undefined. */
    public double getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }

    public Settings getSettings() {
        return settings;
    }

    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;

    /** The bid price; Double.MAX_VALUE when there is none. */
    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    /** The ask price; Double.MAX_VALUE when there is none. */
    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    /** Adds the marks of the price data to a rendered price cell; plain price data has none. */
    public void decorate(java.awt.Component comp) {
    }
}
