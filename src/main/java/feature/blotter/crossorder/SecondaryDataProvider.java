package feature.blotter.crossorder;

import jclient.AppContext;
import jclient.Order;

/**
 * Gives the secondary order of a cross order confirmation: the session's cross order whose cross
 * container is the dialog's primary order.
 */
class SecondaryDataProvider {
    private final CrossOrderConfirmDialog dialog;

    SecondaryDataProvider(CrossOrderConfirmDialog dialog) {
        this.dialog = dialog;
    }

    /** The cross order of the primary order; null when the session has none. */
    Order getOrder() {
        Order primary = dialog.getOrder();
        if (primary == null) {
            return null;
        }
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            if (order != primary && order.getAttributes() != null
                    && order.getAttributes().getCrossContainerId() == primary.getOrderId()) {
                return order;
            }
        }
        return null;
    }
}
