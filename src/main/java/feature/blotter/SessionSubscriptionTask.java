/*
 * Subscribes an order's contract when it is not yet subscribed. It searches the current session's
 * contracts for one with the same id that is active and tradable, subscribes the owner's feed to
 * it and requests its data for the order's account.
 */
package feature.blotter;

import java.util.Iterator;

import jclient.Contract2;
import jclient.Order;
import jclient.SessionManager;
import jclient.SubscribableContract;

class SessionSubscriptionTask implements Runnable {
	
	final Order order;
	final SessionSubscriber owner;

	SessionSubscriptionTask(final SessionSubscriber owner, final Order order) {
        this.owner = owner;
        this.order = order;
    }
    
    @Override
    public void run() {
        if (!order.getContract().isSubscribed()) {
            Iterator iterator = SessionManager.getInstance().getCurrentSession().getContracts().iterator();
            while (iterator.hasNext()) {
                final Contract2 nextContract = (Contract2) iterator.next();
                // Only the first contract with the same id that is both active and tradable is
                // used; with no match the task does nothing.
                boolean b = nextContract.getId() == order.getContract().getId();
                b = b && (nextContract.isActive());
                b = b && (nextContract.isTradable());
                if (b) {
                    SessionSubscriber.getFeed(this.owner).subscribe((SubscribableContract) nextContract);
                    this.owner.requestData(nextContract, order.getAccount());
                    break;
                }
            }
        }
    }
}
