package jalrorio;

import java.util.List;

/**
 * An order entry that executes orders: whether it is connected, and the cost options of the
 * orders it places.
 */
public interface ActivityMonitorExecutionKind {

    /**
     * Queried separately from isOnline; neither is defined here as the other's negation.
     */
    boolean isOffline();

    boolean isOnline();

    /** The orders' cost options; empty before there is a contract. */
    List getOrderList();
}
