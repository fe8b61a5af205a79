package jalrorio;

/**
 * Runs on the Swing thread after an order row was written: the tables show the new row.
 */
class InsertRowTask implements Runnable {

    final OrderTableSync sync;
    final jclient.OrderItem item;

    InsertRowTask(OrderTableSync sync, jclient.OrderItem item) {
        this.sync = sync;
        this.item = item;
    }

    @Override
    public void run() {
        // The item is not read here; repainting shows what the table models already hold.
        OrderTableSync.servicesOf(sync).getTableManager().repaintTables();
    }
}
