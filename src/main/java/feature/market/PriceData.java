package feature.market;

public class PriceData extends jclient.AuctionData {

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
    /**
     * Volatile, so a mark price set on one thread is seen by readers on others; it starts
     * undefined.
     */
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

    /**
     * One daemon thread shared by every PriceData, so waiting requests never keep the JVM running;
     * a slow onDone delays the others.
     */
    private static final java.util.Timer REQUEST_TIMER = new java.util.Timer("PriceRequest", true);

    /**
     * Asks for the price of the type; onDone runs once it is there, or when the timeout passes
     * without it (no market data feed answers here, so a missing price stays missing).
     */
    public void requestPrice(jclient.PriceType type, int timeoutMs, final Runnable onDone, boolean once) {
        // With a price already there, onDone runs at once on the caller's thread; otherwise it
        // runs later on the timer thread.
        if (hasPrice()) {
            onDone.run();
            return;
        }
        // Timer.schedule rejects a negative delay, hence the clamp to 0 on the delay.
        REQUEST_TIMER.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                onDone.run();
            }
        }, Math.max(0, timeoutMs));
    }
}
