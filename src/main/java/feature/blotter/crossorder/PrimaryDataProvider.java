package feature.blotter.crossorder;

import jclient.Order;

/**
 * Gives the primary order of a cross order confirmation: the order the dialog confirms.
 */
class PrimaryDataProvider {
    private final CrossOrderConfirmDialog dialog;

    PrimaryDataProvider(CrossOrderConfirmDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Reads the dialog's order on each call, so it follows changes to the dialog.
     */
    Order getOrder() {
        return dialog.getOrder();
    }
}
