package feature.details.order.ui;

import java.util.EventObject;

import javax.swing.JComponent;

import feature.details.order.OrderField;

import trader.common.TraderException;

/**
 * Sent by an order editing component: an action with an id on a field, or an input error.
 */
public class OrderEvent extends EventObject {
    private final OrderField field;
    private final int id;
    private final TraderException error;

    /**
     * An action event has no error, so getError returns null for it.
     */
    public OrderEvent(OrderComponent source, OrderField field, int id) {
        super(source);
        this.field = field;
        this.id = id;
        this.error = null;
    }

    /**
     * An error event has id 0, so listeners tell errors apart by getError, not by the id.
     */
    public OrderEvent(OrderComponent source, OrderField field, TraderException error) {
        super(source);
        this.field = field;
        this.id = 0;
        this.error = error;
    }

    public JComponent getComponent() {
        // The cast throws ClassCastException unless the source OrderComponent is also a
        // JComponent.
        return (JComponent) getSource();
    }

    public OrderField getTarget() {
        return field;
    }

    public int getId() {
        return id;
    }

    public TraderException getError() {
        return error;
    }

    /** The error to show to the user, or null. */
    public TraderException getDetail() {
        return error;
    }
}
