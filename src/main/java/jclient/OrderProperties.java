package jclient;

/**
 * Returned by {@link Order#getProperties()}: flags of an order that limit how it may be edited.
 */
public class OrderProperties {

    /**
     * False by default, so the allocation of a new order may be changed.
     */
    private boolean allocationLocked;

    /** Whether the allocation of the order may no longer be changed. */
    public boolean isAllocationLocked() {
        return allocationLocked;
    }

    public void setAllocationLocked(boolean allocationLocked) {
        this.allocationLocked = allocationLocked;
    }
}
