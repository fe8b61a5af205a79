package jcolumn;

import jclient.Order;

/**
 * A column that gives the status text of an order itself (see OrderColumn.getStatusFlags).
 */
public interface StatusTextProvider {
    /** The status text of the order; null shows none. */
    String getStatusText(Order order);
}
