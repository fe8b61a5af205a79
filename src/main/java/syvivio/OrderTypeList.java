package syvivio;

import java.util.Vector;

/**
 * An ordered list of order types, as menus offer them.
 */
public class OrderTypeList extends Vector<OrderType> {
    public OrderTypeList() { }

    public OrderTypeList(OrderType[] types) {
        for (OrderType type : types) {
            add(type);
        }
    }

    @Override
    public synchronized OrderTypeList clone() {
        // Vector.clone is shallow, so the OrderType elements are shared with the original.
        return (OrderTypeList) super.clone();
    }
}
