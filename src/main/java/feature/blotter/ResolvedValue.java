package feature.blotter;

import jclient.AppContext;
import jclient.Order;
import jclient.SessionOrderSender;

/**
 * The owner of the blotter's questions about routed orders: it sends the answered orders through
 * the session's order sender and hands orders routed back to the user to the user's tickets.
 */
class ResolvedValue {

    /** The tickets of the user's own blotter; orders routed to the user are included there. */
    private final TicketManager userTickets;

    ResolvedValue(TicketManager userTickets) {
        this.userTickets = userTickets;
    }

    /**
     * Reads the application-wide context on each call and uses no state of this class.
     */
    static AppContext getInstance() {
        return AppContext.getInstance();
    }

    /**
     * The owner is not read; each call returns the session's current sender.
     */
    static SessionOrderSender getOrderSender(ResolvedValue owner) {
        return AppContext.getInstance().getOrderSender();
    }

    /** Hands the order to the user's own blotter. */
    static void routeToUser(ResolvedValue owner, Order order) {
        // With no user blotter the order is not included anywhere by this call.
        if (owner.userTickets != null) {
            owner.userTickets.includeTicket(order);
        }
    }
}
