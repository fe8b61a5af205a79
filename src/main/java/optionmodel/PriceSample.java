package optionmodel;

/**
 * One price tick with the time it was taken.
 */
public class PriceSample {
    private final double price;
    private final long time;

    /**
     * Price and time are fixed when the sample is built.
     */
    public PriceSample(double price, long time) {
        this.price = price;
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }
}
