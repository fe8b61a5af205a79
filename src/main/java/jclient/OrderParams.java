package jclient;

/**
 * Returned by {@link OrderCreator#getOrderParams()}.
 */
public class OrderParams {

    /** The amount of cash to invest, for a cash-sized order; 0 for none. */
    private double cashAmount;
    /** The quantity of a fractional-size order; 0 for none. */
    private double fractionalQuantity;

    private jfix.TrailingKey trailingKey;

    /** The trailing method of the order; null for none. */
    public jfix.TrailingKey getTrailingKey() {
        return trailingKey;
    }

    public void setTrailingKey(jfix.TrailingKey trailingKey) {
        this.trailingKey = trailingKey;
    }

    /**
     * 0 until setChameleonId is called.
     */
    private int chameleonId;

    /** The id of the chameleon group the order is placed for. */
    public void setChameleonId(int chameleonId) {
        this.chameleonId = chameleonId;
    }

    public int getChameleonId() {
        return chameleonId;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public double getFractionalQuantity() {
        return fractionalQuantity;
    }

    public void setFractionalQuantity(double fractionalQuantity) {
        this.fractionalQuantity = fractionalQuantity;
    }
}
