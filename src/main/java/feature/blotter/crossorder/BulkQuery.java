package feature.blotter.crossorder;

import ji18n.Language;

/**
 * Tells the user there is nothing to accept: the orders table of the cross order dialog is empty.
 */
class BulkQuery implements Runnable {
    private final BlotterCrossOrderDialog owner;

    BulkQuery(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new FormattedValueColumn(owner, Language.get("No_cross_orders")).run();
    }
}
