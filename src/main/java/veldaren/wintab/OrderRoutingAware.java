package veldaren.wintab;

/**
 * A tab model told whether order routing is on.
 */
public interface OrderRoutingAware {

    /**
     * True when order routing is on, false when it is off.
     */
    void setOrderRouting(boolean status);
}
