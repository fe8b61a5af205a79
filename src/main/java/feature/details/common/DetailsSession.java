package feature.details.common;

import jclient.Order;

/**
 * An order details session: which orders it is about.
 */
public interface DetailsSession {

    /** Whether the order belongs to this session. */
    boolean accepts(Order order);
}
