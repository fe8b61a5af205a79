package feature.algotrader;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

/** This observer will check whether the updated order needs to 
 * be started as an A/D algo. */
class AlgoOrderObserver implements Observer {
    public void update( Observable observable, Object arg) { 
        // The update argument must be an Order; anything else throws ClassCastException.
        Order o = (Order) arg;
        TicketAdAlgoManager.onOrderUpdate(o);
    }
}
