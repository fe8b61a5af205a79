package feature.blotter.crossorder;

import ji18n.Language;

/**
 * Tells the user there is nothing to transmit: the orders table of the cross order dialog is empty.
 */
class AttributeWriter implements Runnable {
    private final BlotterCrossOrderDialog owner;

    AttributeWriter(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new FormattedValueColumn(owner, Language.get("No_cross_orders")).run();
    }
}
