package jclient;

import java.util.LinkedHashSet;
import java.util.Set;

/** The portfolio data of a contract: the greek portfolio subscribers that read it, first one first. */
public class PortfolioData {

    /**
     * LinkedHashSet keeps the first-subscribed order and ignores a repeat subscribe.
     */
    private final Set<Object> subscribers = new LinkedHashSet<Object>();

    public synchronized Set getSubscribers() {
        // Returns a copy, so callers can iterate while others subscribe or unsubscribe.
        return new LinkedHashSet<Object>(subscribers);
    }

    public synchronized void subscribe(Object subscriber) {
        subscribers.add(subscriber);
    }

    public synchronized void unsubscribe(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
