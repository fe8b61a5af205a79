package feature.integratedticket.orderentry;

import java.util.Comparator;

/**
 * Orders the contexts of the order combo: the manual default first, then the live orders by
 * order id, so the newest order is the greatest.
 */
class ContextComparator implements Comparator {
    public int compare(Object o1, Object o2) {
        OrderContext c1 = (OrderContext) o1;
        OrderContext c2 = (OrderContext) o2;
        if (c1.isManual() != c2.isManual())
            return c1.isManual() ? -1 : 1;
        // Integer.compare cannot overflow the way subtracting the ids could.
        return Integer.compare(c1.getSession().getOrderId(), c2.getSession().getOrderId());
    }
}
