package jclient;

/**
 * Returned by {@link OrderCreator#getSlbFields()}.
 */
public class SlbFields {

    /**
     * Typed as Object, so any order type value is accepted. Both fields start null.
     */
    private Object orderType;
    private String priceRef;

    /** The reference of the lending quote the order reprices against. */
    public String getPriceRef() {
        return priceRef;
    }

    public void setPriceRef(String priceRef) {
        this.priceRef = priceRef;
    }

    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }
}
