package trader.order;

import jclient.Order;

/** The shared attach callbacks. */
public final class AttachCallbacks {

    /** Tells the parent's observers that it got a child. */
    public static final AttachCallback DEFAULT = new AttachCallback() {
        public void onAttached(Order parent, Order child) {
            // Only the parent fires an update; the child's observers are not told.
            parent.fireUpdate();
        }
    };

    /**
     * No instances; use DEFAULT.
     */
    private AttachCallbacks() {
    }
}
