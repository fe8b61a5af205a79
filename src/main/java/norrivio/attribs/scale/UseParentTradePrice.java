package norrivio.attribs.scale;

import jclient.Order;

/**
 * Whether a profit-taking order attached to a scale order prices itself from its parent's trade
 * price: it does when it is attached and has a profit offset.
 */
public class UseParentTradePrice {

    private UseParentTradePrice() {
    }

    public static boolean isApplicableTo(Order order) {
        // Both must hold, so an attached order without a profit offset gives false.
        return order.isAttached() && order.hasProfitOffset();
    }
}
