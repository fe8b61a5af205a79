package trader.order;

import jclient.Order;

/** Told each order attached to a parent order. */
public interface AttachCallback {

    /**
     * Called with the parent first, then the child just attached to it.
     */
    void onAttached(Order parent, Order child);
}
