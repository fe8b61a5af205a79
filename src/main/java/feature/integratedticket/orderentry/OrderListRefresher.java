package feature.integratedticket.orderentry;

/**
 * Refreshes the order combo and the hotkey selection after an order was taken in.
 */
class OrderListRefresher implements Runnable {
    final OrderUpdateTask task;

    OrderListRefresher(OrderUpdateTask task) {
        this.task = task;
    }

    public void run() {
        // Reads the task's parent panel when run, not when the refresher is built.
        OrderEntryPanel2.refreshList(task.parent.panel);
    }
}
