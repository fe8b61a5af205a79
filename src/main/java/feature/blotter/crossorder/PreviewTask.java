package feature.blotter.crossorder;

import ji18n.Language;

/**
 * Tells the user there is nothing to preview: the orders table of the cross order dialog is empty.
 */
class PreviewTask implements Runnable {
    private final BlotterCrossOrderDialog owner;

    PreviewTask(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new FormattedValueColumn(owner, Language.get("No_cross_orders")).run();
    }
}
