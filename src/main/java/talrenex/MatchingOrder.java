/*
 * Tracks a matching order's label and its original and remaining quantities. When linked to an
 * Order that NoLegPriceChange applies to, it mirrors each remaining-quantity change onto that
 * Order. A remaining quantity of zero marks the Order with state S, logs it and schedules its
 * removal through the order manager. Every mirrored change ends with fireUpdate.
 */
package talrenex;

import norrivio.attribs.combo.NoLegPriceChange;

import jclient.AppContext;
import jclient.Order;

import jfix.FixOrderState;

import jutils.StringUtils;

public class MatchingOrder {

    private String label;
    private final int originalQuantity;
    private int remainingQuantity;
    private Order order;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public int getOriginalQuantity() {
        return originalQuantity;
    }

    public int getRemainingQuantity() {
        return remainingQuantity;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order value) {
        order = value;
    }

    public MatchingOrder(String label, int originalQuantity, int remainingQuantity) {

        this.label = label;
        this.originalQuantity = originalQuantity;
        this.remainingQuantity = remainingQuantity;
    }

    public void setRemainingQuantity(int remainingQuantity) {

        this.remainingQuantity = remainingQuantity;

        // Each set is pushed to the linked order at once, even when the value is unchanged.
        handleFill();
    }

    private void handleFill() {

        if (order == null) return;

        if (!NoLegPriceChange.appliesTo(order)) return;

        // Leaves quantity is the absolute remainder, so -40 remaining gives 40.
        order.setLeavesQuantity(Math.abs(remainingQuantity));

        if (remainingQuantity == 0) {

            order.setState(FixOrderState.S);

            StringUtils.logInfo("matchingOrdre " + order.getOrderId() + " filled and will be removed");

            AppContext context = AppContext.getInstance();

            // the removal delay is configured in seconds
            context.getOrderManager().scheduleRemoval(order, null, order.getOrderId(), context.getRemovalDelay() * 1000, false);
        }

        // Listeners are notified after the state change and the removal scheduling, and also for
        // nonzero remainders.
        order.fireUpdate();
    }

    /**
     * Copies only the label and the remaining quantity. The original quantity is final, the linked
     * order is kept, and handleFill is not run.
     */
    public void copyFrom(MatchingOrder template) {

        label = template.label;
        remainingQuantity = template.remainingQuantity;
    }
}
