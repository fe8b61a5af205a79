package jclient;

/**
 * Returned by {@link OrderCreator#getOrderParams()}.
 */
public class OrderParams {

    private String cashAmount;
    private String fractionalQuantity;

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
