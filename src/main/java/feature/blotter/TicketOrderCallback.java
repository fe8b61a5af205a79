/*
 * Order handler bound to one ticket. It accepts only the ticket's own instrument object and, when
 * handling it, fills the order creator from the ticket through BlotterHelper.applyTicket; with
 * GUARD at 0, a done ticket or a different instrument is only logged.
 */
package feature.blotter;

import jclient.Instrument2;
import jclient.InstrumentOrderHandler;
import jclient.OrderCreator;
import jclient.Order;

import jutils.StringUtils;

class TicketOrderCallback implements InstrumentOrderHandler
{
    final Order ticket;

    TicketOrderCallback(Order ticket)
    {
        this.ticket = ticket;
    }

    public boolean accepts(Instrument2 ins)
    {
        // Identity comparison: an equal but distinct Instrument2 object is not accepted.
        return (ins == ticket.getInstrument());
    }

    public void handle(Instrument2 ins, OrderCreator creator)
    {
        if (BlotterHelper.GUARD == 0)
        {
            if (ticket.isDone()
                    || !accepts(ins))
            {
                StringUtils.logError("ticket " + ticket.getTicketKey() + " is done");
                return;
            }
            BlotterHelper.applyTicket(creator, ticket);
            return;
        }
        if (ticket.isDone())
        {
            BlotterHelper.applyTicket(creator, ticket);
        }
        StringUtils.logError("ticket " + ticket.getTicketKey() + " is done");
    }
}
