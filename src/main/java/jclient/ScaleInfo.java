package jclient;

public class ScaleInfo {
    /**
     * False until set.
     */
    private boolean topActive;

    public boolean isTopActive() {
        return topActive;
    }

    public void setTopActive(boolean topActive) {
        this.topActive = topActive;
    }

    /** The top, bottom and starting prices of a scale order; NaN until set. */
    private final java.util.Map<FixOrder.ScalePriceType, Double> prices = new java.util.EnumMap<FixOrder.ScalePriceType, Double>(FixOrder.ScalePriceType.class);

    public synchronized double getPrice(FixOrder.ScalePriceType type) {
        Double price = prices.get(type);
        // A level that was never set reads as NaN. Test it with Double.isNaN, since NaN == NaN is
        // false.
        return price == null ? Double.NaN : price.doubleValue();
    }

    /** Sets the price of the level; refresh has no effect here (listeners watch the order). */
    public synchronized void setPrice(FixOrder.ScalePriceType type, double price, boolean refresh) {
        // NaN can be stored too, and it then reads the same as never set.
        prices.put(type, Double.valueOf(price));
    }

    private jclient.Contract contract;

    public jclient.Contract getContract() {
        return contract;
    }

    public void setContract(jclient.Contract contract) {
        this.contract = contract;
    }
}
