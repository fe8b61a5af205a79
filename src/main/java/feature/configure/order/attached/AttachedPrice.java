package feature.configure.order.attached;

import jclient.Order;

/** The price value of an attached order's offset from its base order. */
public final class AttachedPrice {

    private AttachedPrice() {
    }

    /**
     * The offset value of an attached order measured on the base order: the amount, with the
     * sign that moves away from the base order's side when the offset is not pegged (pegged
     * offsets follow the market as given). MAX_VALUE when unset.
     */
    public static double computeValue(Order baseOrder, double amount, boolean pegged) {
        if (amount == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        // Without a base order there is no side to measure from, so the amount is used as given.
        if (pegged || baseOrder == null) {
            return amount;
        }
        // For example, amount -2 gives 2 on a buy base order and -2 on a sell.
        return baseOrder.isBuy() ? Math.abs(amount) : -Math.abs(amount);
    }
}
