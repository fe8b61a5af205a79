/*
 * Destination listener that only reports, without submitting anything. It calls onSuccess when the
 * destination supports the ticket's instrument and onError otherwise; with GUARD at 0, exactly one
 * of the two runs for each destination.
 */
package feature.blotter;

import feature.destination.Destination;
import feature.destination.DestinationListener;

import jclient.Order;

class SuccessDestinationHandler extends DestinationListener
{
    final BlotterHelper helper;

    final Order ticket;
    final DestinationCallback callback;

    SuccessDestinationHandler(BlotterHelper bh, Order ticket, DestinationCallback callback)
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
            callback.onSuccess();
            if (BlotterHelper.GUARD == 0)
            {
                return;
            }
        }
        callback.onError();
    }
}
