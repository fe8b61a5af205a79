package jclient.record;

import java.util.LinkedHashSet;
import java.util.Set;

/** The subscriptions of a quote record: the greek portfolio subscribers that read it, first one first. */
public class RecordSubscriptions {

    /**
     * A linked set keeps the order of adding and holds each subscriber once.
     */
    private final Set<Object> greekPortfolioSubscribers = new LinkedHashSet<Object>();

    public synchronized Set getGreekPortfolioSubscribers() {
        // A copy, so callers may iterate while subscribers are added or removed.
        return new LinkedHashSet<Object>(greekPortfolioSubscribers);
    }

    public synchronized void addGreekPortfolioSubscriber(Object subscriber) {
        greekPortfolioSubscribers.add(subscriber);
    }

    public synchronized void removeGreekPortfolioSubscriber(Object subscriber) {
        greekPortfolioSubscribers.remove(subscriber);
    }
}
