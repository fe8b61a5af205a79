package feature.destination;

/**
 * The kind of a node in the order routing tree: where an order can be sent (a user, desk or
 * workgroup, a broker, an algo, SMART or a directed exchange, ...), or a structural node.
 */
public enum DestinationType {
    NONE,
    INVALID,
    /**
     * ROOT and EXPANDER are structural nodes of the tree, not places an order can be sent.
     */
    ROOT,
    EXPANDER,
    USER,
    DESK,
    DESK_ROUTE,
    WORKGROUP,
    BROKER,
    ALGO,
    AWAY,
    SMART,
    DIRECTED,
    FXCONV,
    /** A destination an order was routed to by the routing rules. */
    ROUTED_DESTINATION,
    /** A destination kept from one session to the next. */
    PERSISTENT,
    /** A vendor's virtual destination. */
    VIRTUAL_VENDOR
}
