package elrelin;

/**
 * The order items a combo's orders table shows, in place of any shown before.
 */
public class OrderTableModel {
    private jclient.OrderItem[] items = new jclient.OrderItem[0];

    public synchronized void setItems(jclient.OrderItem[] items) {
        // Cloned in and out, so callers never share the stored array; null becomes empty.
        this.items = items == null ? new jclient.OrderItem[0] : items.clone();
    }

    public synchronized jclient.OrderItem[] getItems() {
        return items.clone();
    }
}
