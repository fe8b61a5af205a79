package norrivio.attribs.scale;

import jclient.Order;

/**
 * The profit offset of a child of a scale order: it applies to an order placed under a parent
 * that carries the profit offset.
 */
public class ChildScaleProfitOffset {

    private ChildScaleProfitOffset() {
    }

    public static boolean isOffsetApplicable(Order order) {
        // The parent null check comes first, so an order with no parent gives false before its
        // parent is asked anything.
        return order.getParentOrder() != null && order.hasProfitOffset() && order.getParentOrder().supportsOffset();
    }
}
