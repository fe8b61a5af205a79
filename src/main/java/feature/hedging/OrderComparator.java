/*
 * Orders hedge orders by sort key in descending order, because the key comparison is negated, then
 * by counter symbol and then by symbol, both ascending.
 */
package feature.hedging;

import java.util.Comparator;

import optionmodel.order.OrderRecord;

class OrderComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        return compareOrders((OrderRecord) o1, (OrderRecord) o2);
    }

    public int compareOrders(OrderRecord first, OrderRecord second) {
        int result = -first.getSortKey().compareTo(second.getSortKey());
        if (result == 0) {
            result = first.getCounterSymbol().compareTo(second.getCounterSymbol());
        }

        if (result == 0) {
            result = first.getSymbol().compareTo(second.getSymbol());
        }
        return result;
    }
}
