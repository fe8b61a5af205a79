package trader.order;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jclient.Order;

/**
 * Orders waiting to be published. An order that is not yet pending is checked again after a
 * delay: it then becomes pending and its listeners are told of it once more.
 */
public class PendingItem {
    private final IdSet scheduler = new IdSet();
    /**
     * Orders are only added, never removed, so an order stays pending once marked.
     */
    private final Set pending = Collections.synchronizedSet(new HashSet());

    /**
     * Tells the order's listeners of it again after the delay, as a pending order. With pendingNow
     * the order counts as pending at once.
     */
    public void schedule(final Order order, long delayMs, boolean pendingNow) {
        if (pendingNow) {
            // pendingNow only marks the order early; the scheduled run still adds it and fires the
            // update.
            pending.add(order);
        }
        scheduler.schedule(new ScheduledEntry(new Runnable() {
            public void run() {
                // Added before fireUpdate, so listeners already see the order as pending.
                pending.add(order);
                order.fireUpdate();
            }
        }), delayMs);
    }

    static boolean isPending(PendingItem tracker, Order order) {
        return tracker.pending.contains(order);
    }
}
