package feature.destination;

/**
 * The control flags (hidden, quiet, visible) a destination takes from the destination above it
 * in the route menu.
 */
public class ControlFlags {

    /**
     * Copy-on-write, so the live set handed out can be iterated while another thread replaces it.
     */
    private final java.util.Set<String> userNames = new java.util.concurrent.CopyOnWriteArraySet<String>();

    /** The user names the destination offers for its orders; empty when it offers none. */
    public java.util.Set<String> userNames() {
        return userNames;
    }

    public void setUserNames(java.util.Collection<String> names) {
        // Cleared before adding, so null leaves no names; a reader between the two steps may see
        // an empty set.
        userNames.clear();
        if (names != null) {
            userNames.addAll(names);
        }
    }

    /**
     * The destination as shown below the parent: a copy that is hidden, quiet or invisible when
     * the parent is; the destination itself when there is no parent.
     */
    public static Destination resolve(Destination destination, Destination parent) {
        // With no parent the destination itself is returned, not a copy, so changes to it reach
        // the original.
        if (destination == null || parent == null) {
            return destination;
        }
        // A copy keeps the parent's flags off the shared destination. Flags only turn on: a hidden
        // child stays hidden under a shown parent.
        Destination resolved = destination.copy();
        if (parent.isHidden()) {
            resolved.setHidden(true);
        }
        if (parent.isQuiet()) {
            resolved.setQuiet(true);
        }
        if (!parent.isVisible()) {
            resolved.setVisible(false);
        }
        return resolved;
    }

    // The destination manager of the order tables: the session's ControlFlags looks up, checks
    // and applies the destinations chosen for orders.

    /** Status of a destination that is the order's route. */
    public static final int STATUS_CURRENT = 0;
    /** Status of a destination that is chosen but not yet the order's route. */
    public static final int STATUS_CHANGED = 1;
    /** Status of a destination that is not valid. */
    public static final int STATUS_INVALID = 2;

    /**
     * Guarded by this, like the two maps below.
     */
    private final java.util.Set<OrderType> checkedTypes = java.util.EnumSet.noneOf(OrderType.class);
    /**
     * Weak keys, so an order dropped elsewhere takes its callback and prepared route with it.
     */
    private final java.util.Map<jclient.Order, DestinationCallback> callbacks = new java.util.WeakHashMap<jclient.Order, DestinationCallback>();
    private final java.util.Map<jclient.Order, Destination> preparedRoutes = new java.util.WeakHashMap<jclient.Order, Destination>();

    /**
     * Whether destinations of orders of the type are chosen from the scrollable list and checked
     * once chosen; off until setEnabled turns it on.
     */
    public synchronized boolean isEnabled(OrderType type) {
        return checkedTypes.contains(type);
    }

    public synchronized void setEnabled(OrderType type, boolean enabled) {
        if (enabled) {
            checkedTypes.add(type);
        } else {
            checkedTypes.remove(type);
        }
    }

    /** Whether the destination of the order may still be changed: it is not done. */
    public boolean isEditable(jclient.Order order, OrderType type) {
        // A null order is never editable.
        return order != null && !order.isDone();
    }

    /**
     * The destination of the order. The callback is told when the order gets another destination
     * later; with checked destinations the timer listener is told the status of this one.
     */
    public Destination getDestination(jclient.Order order, OrderType type, DestinationCallback callback,
            ActionListener actions, DestinationTimerListener timer) {
        // NONE is not stored; a second lookup of the same order replaces its earlier callback.
        if (order != null && callback != null && callback != DestinationCallback.NONE) {
            synchronized (this) {
                callbacks.put(order, callback);
            }
        }
        Destination destination = getRoute(order);
        // The route is checked against itself, so any valid route reports STATUS_CURRENT here.
        if (timer != null && isEnabled(type)) {
            timer.destinationChecked(destination, getStatus(destination, destination));
        }
        return destination;
    }

    /** The route the order is sent to, as a destination; NONE without an order. */
    public Destination getRoute(jclient.Order order) {
        return order == null ? Destination.NONE : Destination.of(order.getRoute());
    }

    /** The status of a destination against the order's route: current, changed or invalid. */
    public static int getStatus(Destination destination, Destination route) {
        // Null or INVALID is tested before equality, so an invalid route equal to itself is still
        // invalid.
        if (destination == null || destination.getType() == DestinationType.INVALID) {
            return STATUS_INVALID;
        }
        return destination.equals(route) ? STATUS_CURRENT : STATUS_CHANGED;
    }

    /** The text the destination column shows for the order: its route; null without an order. */
    public String getDisplayText(jclient.Order order, boolean notInline) {
        if (order == null) {
            return null;
        }
        return order.getRoute();
    }

    /**
     * Sends the order to the destination: the order takes the destination's name as its route, and
     * the callback of its lookup and the listener are told. An invalid destination is not taken.
     */
    public void applyDestination(jclient.Order order, Destination destination, java.awt.Component parent,
            DestinationListener listener) {
        if (order == null || destination == null || destination.getType() == DestinationType.INVALID) {
            return;
        }
        // The route is set and the update fired before anyone is told, so callbacks see the
        // changed order.
        order.setExchange(destination.getName());
        order.fireUpdate();
        DestinationCallback callback;
        // Read under the lock but called outside it, so other threads are not held while the
        // callback runs.
        synchronized (this) {
            callback = callbacks.get(order);
            // The prepared route is dropped once the order is sent; the callback stays until
            // removeCallback.
            preparedRoutes.remove(order);
        }
        if (callback != null) {
            callback.destinationUpdated(destination);
        }
        // A disabled listener is skipped, and not told later.
        if (listener != null && listener.isEnabled()) {
            listener.onDestination(destination);
        }
    }

    /** Forgets the callback given when the order's destination was looked up. */
    public synchronized void removeCallback(jclient.Order order) {
        callbacks.remove(order);
    }

    /** Looks the route of the order up ahead of its use in the order's ticket line. */
    public synchronized void prepare(jclient.Order order) {
        if (order != null) {
            // A later prepare of the same order replaces its entry.
            preparedRoutes.put(order, getRoute(order));
        }
    }
}
