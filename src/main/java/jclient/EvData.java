package jclient;

/** The values of a contract converted under its EV rule; Double.MAX_VALUE marks an undefined price. */
public class EvData {

    /**
     * Volatile, so a price set on one thread is seen by readers on others without locking.
     */
    private volatile double markPrice = Double.MAX_VALUE;

    public double getMarkPrice() {
        return markPrice;
    }

    public void setMarkPrice(double markPrice) {
        this.markPrice = markPrice;
    }
}
