package jclient;

/**
 * Returned by {@link OrderCreator#getOrderSpec()}.
 */
public class OrderSpec {

    /**
     * Untyped: any object may be set. null until set.
     */
    private Object orderType;

    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }
}
