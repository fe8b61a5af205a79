package jclient;

/**
 * Returned by {@link Contract2#getDisplay()}.
 */
public class ContractDisplay {

    /**
     * Each display starts with a price model of its own.
     */
    private jclient.PriceModel priceModel = new jclient.PriceModel();

    public jclient.PriceModel getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(jclient.PriceModel priceModel) {
        this.priceModel = priceModel;
    }

    /**
     * Double.MAX_VALUE marks no price; test for it rather than for 0.
     */
    private double lastPrice = Double.MAX_VALUE;

    /** The last traded price shown for the contract; Double.MAX_VALUE when there is none. */
    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }
}
