/*
 * Once the A/D order is created, copies the ticket into it, links it from the ticket and adds the
 * shared observer. If the order has a positive size and algos are enabled on the server, it also
 * starts the once-a-second check.
 */
package feature.algotrader;

import iserver.ServerConfig;

import jclient.Order;

import trader.order.OrderCreationResult;

class TicketAdOrderCallback implements trader.order.OrderCreationCallback {
    TicketAdOrderCallback(TicketAdAlgoManager ticketAdAlgoManager) {
        super();
        manager = ticketAdAlgoManager;
    }
    
    final TicketAdAlgoManager manager;

    public void onOrderCreated(Order o, OrderCreationResult status) {
        o.copyFrom( TicketAdAlgoManager.getOrder( manager), false);
        TicketAdAlgoManager.getOrder( manager).setAdOrder( o);
        o.addObserver( TicketAdAlgoManager.getObserver());
        if(o.getSize() > 0 && !ServerConfig.getInstance().isAlgoDisabled()) {
            TicketAdAlgoManager.scheduleFor( manager, o.getAlgoManager());
        }
    }
}
