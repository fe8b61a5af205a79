package trader.order.entry;

/**
 * A part of the order entry panel that can be made active (shown in full) or inactive.
 */
public interface Activatable {

    /**
     * True shows the part in full; false makes it inactive.
     */
    void setActive(boolean active);

    boolean isActive();
}
