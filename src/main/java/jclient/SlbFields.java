package jclient;

/**
 * Returned by {@link OrderCreator#getSlbFields()}.
 */
public class SlbFields {

    private Object orderType;

    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }
}
