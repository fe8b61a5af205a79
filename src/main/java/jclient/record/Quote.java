package jclient.record;

/**
 * The last price of a contract and the reference price it is compared with. Double.MAX_VALUE
 * stands for a price not known.
 */
public class Quote {
    /**
     * Both start unknown; there is no hasLast, so test getLast against MAX_VALUE.
     */
    private double last = Double.MAX_VALUE;
    private double reference = Double.MAX_VALUE;

    /** The price of the quote: the last price; Double.MAX_VALUE when unknown. */
    public double getPrice() {
        return last;
    }

    public double getLast() {
        return last;
    }

    public void setLast(double last) {
        this.last = last;
    }

    public double getReference() {
        return reference;
    }

    public boolean hasReference() {
        return reference != Double.MAX_VALUE;
    }

    public void setReference(double reference) {
        this.reference = reference;
    }
}
