package jclient;

/**
 * Returned by {@link ContractDisplay#getPriceModel()}.
 */
public class PriceModel {

    /**
     * Double.MAX_VALUE is the "no price" marker, so a fresh model has no default price. 0 would be
     * a real price.
     */
    private double defaultPrice = Double.MAX_VALUE;
    private int defaultQty;

    /** The price an order ticket for the contract opens with; Double.MAX_VALUE when none is set. */
    public double getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(double defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    /** The quantity an order ticket for the contract opens with; 0 when none is set. */
    public int getDefaultQty() {
        return defaultQty;
    }

    public void setDefaultQty(int defaultQty) {
        this.defaultQty = defaultQty;
    }
}
