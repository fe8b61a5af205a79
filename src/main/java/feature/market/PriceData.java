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
}
