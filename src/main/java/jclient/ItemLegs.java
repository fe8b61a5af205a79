package jclient;

/**
 * Returned by {@link OrderItem#getLegs()}.
 */
public class ItemLegs {

    private double count;

    public double count() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }
}
