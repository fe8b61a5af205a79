package feature.activityindicator;

import java.awt.EventQueue;

/**
 * Passes each new count of active orders to the orders button, on the event thread.
 */
class Connection implements CountListener {
    final OrdersIndicator indicator;

    Connection(OrdersIndicator indicator, Object unused) {
        this.indicator = indicator;
    }

    @Override
    public void countChanged(int count) {
        // The count may arrive off the event thread, so the button changes only through
        // invokeLater.
        EventQueue.invokeLater(new UpdateTask(this, count));
    }
}
