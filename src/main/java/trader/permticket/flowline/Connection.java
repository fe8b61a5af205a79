package trader.permticket.flowline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;

import jcolumn.Layout;

import veldaren.table.sparse.SparseTableModel;

/**
 * Connects a ticket table to the order ticket it shows: the order, whether the ticket is shown
 * and active, and the column layout of its model. Listeners hear of each change.
 */
public class Connection {

    /** Guard flag of the ticket table code; 0 is the normal behaviour. */
    public static int flowControl;

    /**
     * Copy-on-write, so a listener may remove itself or others while fire is iterating without
     * disturbing the loop.
     */
    private final List<FieldValue> listeners = new CopyOnWriteArrayList<FieldValue>();
    private final SparseTableModel model;
    /**
     * Never null: setOrder turns null into Order.EMPTY, so readers can compare with Order.EMPTY
     * instead of checking for null.
     */
    private Order order = Order.EMPTY;
    private boolean shown = true;
    private boolean active = true;

    public Connection(Layout columnLayout) {
        // The model is made once here and is never replaced, so holders of getModel keep seeing
        // the current layout.
        this.model = new SparseTableModel(SparseTableModel.SparseTableLayoutStyle.ORDER, columnLayout);
    }

    /** The model whose column layout the ticket table follows. */
    public SparseTableModel getModel() {
        return model;
    }

    public Order getOrder() {
        return order;
    }

    /** Shows another order; null shows the empty order. */
    public void setOrder(Order order) {
        // Order.EMPTY is what ResetTask checks to show the hint card instead of the table.
        this.order = order != null ? order : Order.EMPTY;
        fire(TicketEvent.Type.ORDER_CHANGED);
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        // Showing or hiding fires ORDER_CHANGED, not a type of its own. Every setter fires even
        // when the value is unchanged.
        fire(TicketEvent.Type.ORDER_CHANGED);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        fire(TicketEvent.Type.ACTIVE_CHANGED);
    }

    /** Tells the listeners that the order's values changed. */
    public void orderUpdated() {
        fire(TicketEvent.Type.REFRESH);
    }

    /** Tells the listeners that the column layout changed. */
    public void layoutChanged() {
        fire(TicketEvent.Type.LAYOUT_CHANGED);
    }

    public void addListener(FieldValue listener) {
        // Null and a listener already held are ignored, so one listener hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FieldValue listener) {
        listeners.remove(listener);
    }

    /**
     * Runs on the caller's thread; OwnerListener moves the handling onto the event thread.
     */
    private void fire(TicketEvent.Type type) {
        TicketEvent event = new TicketEvent(this, type);
        for (FieldValue listener : listeners) {
            listener.onTicketEvent(event);
        }
    }
}
