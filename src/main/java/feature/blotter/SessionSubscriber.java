package feature.blotter;

import jalrotor.def.AccountSpec;

import jclient.AppContext;
import jclient.Contract2;
import jclient.MarketDataSubscriptions;
import jclient.Order;

/**
 * Makes sure a blotter order's contract is followed: subscribes the matching session contract to
 * market data and follows the updates of the order's account.
 */
class SessionSubscriber {

    private final MarketDataSubscriptions feed;

    SessionSubscriber(MarketDataSubscriptions feed) {
        this.feed = feed;
    }

    /** The task that subscribes the order's contract; run it off the event thread. */
    Runnable createTask(Order order) {
        // Only builds the task; nothing is subscribed until the task runs.
        return new SessionSubscriptionTask(this, order);
    }

    /** Asks for the account's data for the contract just subscribed. */
    void requestData(Contract2 contract, AccountSpec account) {
        // With no account, nothing is asked for. Otherwise the account's updates are followed by
        // its id.
        if (account != null) {
            AppContext.getInstance().subscribeAccountUpdates(account.getId(), false);
        }
    }

    static MarketDataSubscriptions getFeed(SessionSubscriber subscriber) {
        return subscriber.feed;
    }
}
