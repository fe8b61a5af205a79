package feature.blotter;

import jclient.Order;
import jclient.OrderData;

/**
 * Helpers of the blotter panels, and their guard flag (0, the plain default).
 */
public final class BlotterHelper {

    /** Guard flag read by the blotter panels; 0 by default. */
    public static int GUARD = 0;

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

    /**
     * Copies the fields a new order takes from its ticket: contract, side, account and the
     * ticket's reference. With quantity, the ticket's quantity is copied too.
     */
    public static void copyTicketFields(OrderData data, Order ticket, boolean quantity) {
        data.copyTicketFields(ticket, quantity);
    }

    /**
     * Fills a new order from its ticket: the ticket's fields with its quantity, and the order is
     * marked as made from a ticket.
     */
    public static void applyTicket(jclient.OrderCreator creator, Order ticket) {
        copyTicketFields(creator.getOrderData(), ticket, true);
        creator.setFromTicket(true);
    }
}
