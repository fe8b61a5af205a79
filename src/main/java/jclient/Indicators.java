package jclient;

/**
 * The technical indicators delivered for a contract, as the indicator columns read them;
 * Double.MAX_VALUE marks one not delivered.
 */
public class Indicators {
    /**
     * Starts as not delivered, so a new object has no RSI value.
     */
    private double rsi = Double.MAX_VALUE;

    /** The relative strength index, 0..1. */
    public double getRsi() {
        return rsi;
    }

    public void setRsi(double rsi) {
        this.rsi = rsi;
    }
}
