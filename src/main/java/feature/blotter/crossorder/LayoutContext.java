package feature.blotter.crossorder;

import jclient.Order;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Sends one cross ticket: the cross order takes its primary order as its cross container and is
 * transmitted, or, when only accepted, kept as it is to be sent later.
 */
class LayoutContext implements Runnable {
    private final BlotterCrossOrderDialog owner;
    private final Order primary;
    private final Order secondary;
    private final boolean transmit;

    LayoutContext(BlotterCrossOrderDialog owner, Order primary, Order secondary, boolean transmit) {
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.transmit = transmit;
    }

    @Override
    public void run() {
        // The link is set before transmit, so the order goes out with its primary's id.
        owner.updateCrossContainer(secondary, primary.getOrderId());
        if (transmit && !BlotterCrossOrderDialog.getSession().getOrderService().transmit(secondary)) {
            // The message is shown later through runLater.
            StringUtils.runLater(new FormattedValueColumn(owner,
                    Language.get("Cross_orders_cannot_be_submitted") + " " + secondary.describe(true)));
        }
        // The primary's row is refreshed in every case: sent, failed or only accepted.
        owner.refreshOrder(primary);
    }
}
