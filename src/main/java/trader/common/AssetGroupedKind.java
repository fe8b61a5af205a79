package trader.common;

/**
 * Shows the record a row was bound to in its cell; run later, out of the binding.
 */
class AssetGroupedKind implements Runnable {
    private final OrderBookBinder binder;
    private final FieldBinder row;

    AssetGroupedKind(OrderBookBinder binder, FieldBinder row) {
        this.binder = binder;
        this.row = row;
    }

    @Override
    public void run() {
        // Rows whose component is not a BookCell, or is still null, are skipped.
        if (row.getComponent() instanceof BookCell) {
            ((BookCell) row.getComponent()).refresh();
        }
    }
}
