/*
 * Gives the blotter the session's order manager and decides whether a ticket action goes through a
 * popup or is done by hand.
 */
package feature.blotter;

public class BlotterManager {

    /** The order manager of the orders the blotter shows: the session's. */
    public trader.order.OrderManager getOrderManager() {
        return jclient.AppContext.getInstance().getOrderManager();
    }

    /** The things the blotter does with a ticket on the user's behalf. */
    public enum ProcessType {
        TICKET_REJECT
    }

    /** How the blotter does them: through a popup the user answers, or by hand. */
    public enum ProcessMode {
        POPUP, MANUAL
    }

    /**
     * How the blotter does the thing with the ticket: a ticket with a destination is answered
     * through a popup; one without a destination is always handled by hand.
     */
    public ProcessMode getProcessMode(jclient.Order ticket, feature.destination.DestinationInfo destination,
            ProcessType type) {
        // Any null argument gives MANUAL; for example, a ticket with no destination for
        // TICKET_REJECT is handled by hand, while ticket, destination and type all present give
        // POPUP.
        return ticket == null || destination == null || type == null ? ProcessMode.MANUAL : ProcessMode.POPUP;
    }

    /** Called on disconnect: the blotter keeps nothing of the session yet. */
    public void reset() {
    }

    /**
     * The kinds of question the blotter asks about its orders; a question is keyed by its id and kind.
     */
    public enum QuestionType {
        /** Whether an order routed elsewhere is sent again. */
        ROUTED_ORDER
    }
}
