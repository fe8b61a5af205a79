package com.ib.jolt.util;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * The control of price distributions: define one, subscribe and unsubscribe the underlying price
 * of a contract, and subscribe and unsubscribe the model hierarchy.
 */
public interface PdfControlIf {

    /** Told about the model hierarchy it subscribed to. */
    interface HierarchyNotifierIf {
    }

    void definePricePdf(PriceDistributionIf distribution);

    /**
     * This subscribes the given notifier, and removeUndPriceSubscription takes that same notifier
     * to end it.
     */
    void requestUndPrice(PriceNotifierIf notifier);

    /**
     * This subscribes the given notifier, and removeModelHierarchySubscription takes that same
     * notifier to end it.
     */
    void requestModelHierarchy(HierarchyNotifierIf notifier);

    void removeModelHierarchySubscription(HierarchyNotifierIf notifier);

    void removeUndPriceSubscription(PriceNotifierIf notifier);
}
