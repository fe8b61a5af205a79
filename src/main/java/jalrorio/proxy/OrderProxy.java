package jalrorio.proxy;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderItem;

/**
 * Stands for the order items shown for a combo that has no instrument row: the items collect
 * here, in the order they come.
 */
public class OrderProxy {
    private final List<OrderItem> items = new ArrayList<OrderItem>();

    public synchronized void addItem(OrderItem item) {
        // Unlike ComboProxy, the same item may be added more than once.
        items.add(item);
    }

    public synchronized List<OrderItem> getItems() {
        // A copy; items added later do not show in it.
        return new ArrayList<OrderItem>(items);
    }
}
