package feature.blotter.crossorder;

import jclient.Order;

import trader.order.confirm.QuoteRequest;

/**
 * The check of the primary order of a cross order confirmation.
 */
class PrimaryRequest extends QuoteRequest {
    private final CrossOrderConfirmDialog dialog;
    private final PrimaryDataProvider provider;

    PrimaryRequest(CrossOrderConfirmDialog dialog, PrimaryDataProvider provider) {
        this.dialog = dialog;
        this.provider = provider;
    }

    /**
     * Reads through the provider on every call, so it is never cached.
     */
    @Override
    public Order getOrder() {
        return provider.getOrder();
    }
}
