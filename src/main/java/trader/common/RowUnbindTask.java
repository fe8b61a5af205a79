package trader.common;

/**
 * Empties the cell of a row no longer bound to its record; run later, out of the unbinding.
 */
class RowUnbindTask implements Runnable {
    private final OrderBookBinder binder;
    private final FieldBinder row;

    RowUnbindTask(OrderBookBinder binder, FieldBinder row) {
        this.binder = binder;
        this.row = row;
    }

    @Override
    public void run() {
        // Only a BookCell is cleared; any other component of the row is left as is.
        if (row.getComponent() instanceof BookCell) {
            ((BookCell) row.getComponent()).clear();
        }
    }
}
