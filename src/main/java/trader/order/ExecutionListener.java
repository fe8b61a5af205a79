/*
 * Handles each order update that is not done. If the tracker does not report the order pending, it
 * asks the tracker to schedule the order with a delay argument of 1000. Otherwise it prepares the
 * order and publishes it through the context. Any exception is logged, so one bad order does not
 * stop later updates.
 */
package trader.order;

import jclient.Order;

import jutils.StringUtils;

import trader.order.proc.OrderProcessor;

class ExecutionListener implements OrderListener {
    final PendingItem tracker;
    final DataPublisher context;

    ExecutionListener(final PendingItem tracker, final DataPublisher context) {
        this.tracker = tracker;
        this.context = context;
    }

    public void onOrder(final Order o) {
        try {
            if (o.isDone()) {
                return;
            }
            if (!PendingItem.isPending(this.tracker, o)) {
                this.tracker.schedule(o, 1000, false);
            } else {
                OrderProcessor.prepare(o);
                this.context.publish(o, false, false, false);
            }
        }
        catch (Exception ex) {
            StringUtils.logError(ex);
        }
    }
}
