package feature.blotter.crossorder;

import jclient.Order;

import trader.order.confirm.QuoteRequest;

/**
 * The check of the secondary order of a cross order confirmation.
 */
class SecondaryRequest extends QuoteRequest {
    private final CrossOrderConfirmDialog dialog;
    private final SecondaryDataProvider provider;

    SecondaryRequest(CrossOrderConfirmDialog dialog, SecondaryDataProvider provider) {
        this.dialog = dialog;
        this.provider = provider;
    }

    /**
     * Null when the session has no cross order for the primary.
     */
    @Override
    public Order getOrder() {
        return provider.getOrder();
    }
}
