package feature.blotter;

import jclient.CustomTable;

import belvalio.WindowGroup;

/**
 * A view of tickets: the table it shows them in and the window group it belongs to.
 */
public interface TicketView {

    CustomTable getCustomTable();

    /**
     * The window group the view is part of, next to its table.
     */
    WindowGroup getWindowGroup();

    /** Sends the ticket's order as the creator sets it up; the context is where it was entered. */
    void submit(jclient.Order ticket, jclient.OrderCreator creator, boolean isAO, boolean popup,
            trader.order.OrderContext context);
}
