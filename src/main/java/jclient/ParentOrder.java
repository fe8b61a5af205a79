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

    private Object type;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
