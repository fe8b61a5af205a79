/*
 * Destination listener that submits the ticket through BlotterHelper.submitToDestination when the
 * destination supports its instrument, passing the callback on to that call. For an unsupported
 * destination it reports onError itself; with GUARD at 0 a supported destination never reaches
 * onError here.
 */
package feature.blotter;

import feature.destination.Destination;
import feature.destination.DestinationListener;

import jclient.Order;

class TicketDestinationHandler extends DestinationListener
{
    final BlotterHelper helper;

    final Order ticket;
    final DestinationCallback callback;

    TicketDestinationHandler(BlotterHelper bh, Order ticket, DestinationCallback callback)
    {
        helper = bh;
        this.ticket = ticket;
        this.callback = callback;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public void onDestination(Destination discharge)
    {
        if (discharge.supports(ticket.getInstrument()))
        {
            BlotterHelper.submitToDestination(
                    helper, ticket, discharge, callback);
            if (BlotterHelper.GUARD == 0)
            {
                return;
            }
        }

        callback.onError();
    }
}
