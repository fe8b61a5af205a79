package feature.blotter;

import jclient.Order;
import jclient.OrderData;

/**
 * Helpers of the blotter panels, and their guard flag (0, the plain default).
 */
public final class BlotterHelper {

    /** Guard flag read by the blotter panels; 0 by default. */
    public static int GUARD = 0;

    /**
     * This constructor leaves owner null; helpers for a blotter are made with the owner
     * constructor.
     */
    private BlotterHelper() {
    }

    /** The blotter the helper's questions are asked for; their answers go to it. */
    private Object owner;

    BlotterHelper(Object owner) {
        this.owner = owner;
    }

    /** The object that a question asked by the helper is answered to. */
    static Object ownerOf(BlotterHelper helper) {
        return helper.owner;
    }

    /** The questions asked about each order, by order id. */
    private final java.util.Map<Object, java.util.List<BlotterQuestionKey>> questionsByOrder = new java.util.concurrent.ConcurrentHashMap<Object, java.util.List<BlotterQuestionKey>>();

    /**
     * The live concurrent map is returned, not a copy, so callers may change it from any thread.
     */
    static java.util.Map<Object, java.util.List<BlotterQuestionKey>> getQuestionsByOrder(BlotterHelper helper) {
        return helper.questionsByOrder;
    }

    /** The session the blotter belongs to. */
    static jclient.AppContext getContext() {
        return jclient.AppContext.getInstance();
    }

    /** The route each routed ticket or order was sent to, by order id. */
    private final java.util.Map<Integer, feature.destination.Route> routes = new java.util.HashMap<Integer, feature.destination.Route>();

    /**
     * Routes the ticket, and the orders made from it (the items), to the route: each is marked
     * routed and the route is kept for it. Without a route nothing is routed and false is given.
     */
    boolean applyDestination(Order ticket, feature.destination.Route route, java.util.List items) {
        // With a null ticket or route, no route is kept and no routed flag changes.
        if (ticket == null || route == null) {
            return false;
        }
        // getRoute takes the same lock, so it never sees a ticket routed without its items.
        synchronized (routes) {
            routes.put(Integer.valueOf(ticket.getOrderId()), route);
            ticket.setRouted(true);
            // A null list adds nothing, and items that are not orders are skipped.
            if (items != null) {
                for (Object item : items) {
                    if (item instanceof Order) {
                        // Routes are keyed by order id, so routing an id again replaces its
                        // earlier route.
                        routes.put(Integer.valueOf(((Order) item).getOrderId()), route);
                        ((Order) item).setRouted(true);
                    }
                }
            }
        }
        return true;
    }

    /**
     * True when the target is a destination of the type that is known by the symbol, its code
     * or its display name.
     */
    boolean matches(String symbol, feature.destination.DestinationType type, Object target) {
        // A null target, or one that is not a descriptor, never matches.
        if (!(target instanceof feature.destination.DestinationDescriptor)) {
            return false;
        }
        feature.destination.DestinationDescriptor destination = (feature.destination.DestinationDescriptor) target;
        // A null symbol never matches; the type is compared with ==.
        return destination.getType() == type && symbol != null
                && (symbol.equals(destination.getCode()) || symbol.equals(destination.getDisplayName()));
    }

    /** True when the destination has the account and the code. */
    boolean matchesDestination(String account, String code, feature.destination.DestinationDescriptor destination) {
        // With Objects.equals, a null account or code matches only a null on the destination.
        return destination != null && java.util.Objects.equals(account, destination.getAccount())
                && java.util.Objects.equals(code, destination.getCode());
    }

    /** Told when the user acknowledged a ticket shown in a blotter content. */
    interface AckListener {
        void orderAcked(Order order, BlotterContent content);
    }

    /** Tells the ticket's observers and refreshes the content that shows it. */
    private final AckListener ackNotifier = new AckListener() {
        @Override
        public void orderAcked(Order order, BlotterContent content) {
            // The ticket's observers are told before the content refreshes.
            order.fireChanged();
            if (content != null) {
                content.refresh();
            }
        }
    };

    static AckListener getAckNotifier(BlotterHelper helper) {
        return helper.ackNotifier;
    }

    /** An acknowledged ticket is answered: the questions still asked about it are dropped. */
    static void onOrderAcked(BlotterHelper helper, Order order) {
        // The questions are removed before they are withdrawn, so a second ack of the same order
        // finds none and does nothing.
        java.util.List<BlotterQuestionKey> questions = helper.questionsByOrder.remove(order.getOrderId());
        if (questions == null) {
            return;
        }
        for (BlotterQuestionKey question : questions) {
            // Each question is withdrawn from the session's question manager by its id.
            getContext().getQuestionManager().remove(question.getQuestion().getId());
        }
    }

    /** The route the ticket or order was sent to; null when it was not routed here. */
    feature.destination.Route getRoute(Order order) {
        synchronized (routes) {
            // This waits while applyDestination holds the lock, so it sees a routing either wholly
            // or not at all.
            return routes.get(Integer.valueOf(order.getOrderId()));
        }
    }

    /**
     * Sends the ticket to the destination's route on the event thread; the callback hears whether
     * it went there.
     */
    static void submitToDestination(BlotterHelper helper, Order ticket, feature.destination.Destination destination,
            DestinationCallback callback) {
        // The ticket is its own only item, so its entry is put twice with the same route.
        java.util.List items = java.util.Collections.singletonList(ticket);
        // The route is read from the destination now; the routing and the callback run later on
        // the event thread.
        javax.swing.SwingUtilities.invokeLater(new CallbackRunner(helper, ticket, destination.getRoute(), items, callback));
    }

    /**
     * Copies the fields a new order takes from its ticket: contract, side, account and the
     * ticket's reference. With quantity, the ticket's quantity is copied too.
     */
    public static void copyTicketFields(OrderData data, Order ticket, boolean quantity) {
        // The quantity flag alone decides whether the ticket's quantity is copied.
        data.copyTicketFields(ticket, quantity);
    }

    /**
     * Copies the ticket's attributes into a new order's attributes. With replace, an attribute the
     * target already has is replaced by the ticket's; without it, only missing ones are added.
     */
    public static void copyAttributes(norrivio.Attributes target, Order ticket, boolean replace) {
        // A null ticket, or one without attributes, leaves the target unchanged.
        if (ticket == null || ticket.getAttributes() == null) {
            return;
        }
        for (norrivio.Attribute attribute : ticket.getAttributes().values()) {
            // Without replace, an attribute whose class the target already contains keeps the
            // target's value.
            if (replace || !target.contains(attribute.getClass())) {
                target.put(attribute.getClass(), attribute.copy());
            }
        }
    }

    /**
     * Fills a new order from its ticket: the ticket's fields with its quantity, and the order is
     * marked as made from a ticket.
     */
    public static void applyTicket(jclient.OrderCreator creator, Order ticket) {
        // The quantity is copied too.
        copyTicketFields(creator.getOrderData(), ticket, true);
        // The order is marked as made from a ticket once its fields are filled.
        creator.setFromTicket(true);
    }
}
