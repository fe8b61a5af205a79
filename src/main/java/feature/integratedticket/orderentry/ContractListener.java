package feature.integratedticket.orderentry;

/**
 * Adds a live order of the open contract to the order combo.
 */
class ContractListener implements Runnable {
    final OrderUpdateTask task;
    final OrderContext context;

    ContractListener(OrderUpdateTask task, OrderContext context) {
        this.task = task;
        this.context = context;
    }

    public void run() {
        // The context reaches the panel through the update task's parent.
        OrderEntryPanel2.addContext(task.parent.panel, context);
    }
}
