package jclient;

/**
 * Returned by {@link Order#getParentOrder()}.
 */
public class ParentOrder {

    private boolean supportsOffset;

    public boolean supportsOffset() {
        return supportsOffset;
    }

    public void setSupportsOffset(boolean supportsOffset) {
        this.supportsOffset = supportsOffset;
    }

    /**
     * Null until it is set.
     */
    private Object type;

    /**
     * Starts at Double.MAX_VALUE rather than zero until it is set.
     */
    private double triggerPrice = Double.MAX_VALUE;

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
