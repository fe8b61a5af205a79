/*
 * Runnable that refreshes the tickets in the queue's store whose order data carries the given
 * ticket id. With GUARD at 0 the loop does not stop at the first match, so every ticket with that
 * id is refreshed.
 */
package feature.blotter;

import jclient.Order;

class TicketIdTask implements Runnable
{
    final long ticketId;
    final TicketQueue controller;

    TicketIdTask(TicketQueue controller, long ticketId)
    {
        this.controller = controller;
        this.ticketId = ticketId;
    }

    public void run()
    {
        for (Order ticket : TicketQueue.accessStore(controller).getTickets())
        {
            if (BlotterHelper.GUARD == 0)
            {
                if (ticket.getOrderData().getTicketId()
                        == ticketId)
                {
                    ticket.refresh();
                }
                continue;
            }

            ticket.refresh();
            break;
        }
    }
}
