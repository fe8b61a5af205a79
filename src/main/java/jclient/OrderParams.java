package jclient;

/**
 * Returned by {@link OrderCreator#getOrderParams()}.
 */
public class OrderParams {

    private String cashAmount;
    private String fractionalQuantity;

    private jfix.TrailingKey trailingKey;

    /** The trailing method of the order; null for none. */
    public jfix.TrailingKey getTrailingKey() {
        return trailingKey;
    }

    public void setTrailingKey(jfix.TrailingKey trailingKey) {
        this.trailingKey = trailingKey;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getFractionalQuantity() {
        return fractionalQuantity;
    }

    public void setFractionalQuantity(String fractionalQuantity) {
        this.fractionalQuantity = fractionalQuantity;
    }
}
