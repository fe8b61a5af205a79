package feature.details.common;

import java.util.Observable;
import java.util.Observer;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderListener;

import trader.order.proc.OrderChange;

/**
 * The data the order details show: the order they are about.
 */
public class DataModel implements DetailsSession {
    private final Order order;

    /** Tells the registered observers of each change to the order, with the order as argument. */
    private final Observable observers = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    /** Passes changes of this model's order, as the order tracker reports them, to the observers. */
    private final OrderListener trackerListener = new OrderListener() {
        @Override
        public void orderChanged(Order changed) {
            if (isFor(changed)) {
                observers.notifyObservers(changed);
            }
        }
    };

    public DataModel(Order order) {
        this.order = order;
    }

    public void addOrderObserver(Observer observer) {
        observers.addObserver(observer);
    }

    public void removeOrderObserver(Observer observer) {
        observers.deleteObserver(observer);
    }

    /** Starts following the order through the session's order tracker. */
    public void start() {
        AppContext.getInstance().getOrderTracker().addOrderListener(trackerListener);
    }

    /** Stops following the order and drops every observer. */
    /** Stops following the order; the observers stay registered. */
    public void stop() {
        AppContext.getInstance().getOrderTracker().removeOrderListener(trackerListener);
    }

    /** Whether the order has ended (filled, cancelled, replaced or rejected). */
    public boolean isFinished() {
        jfix.FixOrderState state = getState();
        return state != null && state.isFinished();
    }

    /** Whether the order is a combination of legs. */
    public boolean isCompound() {
        return order != null && order.isCombo();
    }

    /** The id of the order, or 0 without one. */
    public long getOrderId() {
        return order == null ? 0L : order.getOrderId();
    }

    /** The side code of the order ('1' buy, '2' sell), or 0 without one. */
    public char getActionCode() {
        return order == null ? 0 : order.getSide();
    }

    /**
     * The listener is told each time the order's filled quantity grows, until the model is
     * released.
     */
    public void addTradeListener(trader.order.proc.TradeListener listener) {
        addOrderObserver(new Observer() {
            private int filled = order == null ? 0 : order.getFilledQuantity();

            @Override
            public void update(java.util.Observable source, Object changed) {
                if (order == null) {
                    return;
                }
                int now = order.getFilledQuantity();
                if (now > filled) {
                    int previous = filled;
                    filled = now;
                    listener.onTrade(order, previous);
                }
            }
        });
    }

    public void release() {
        AppContext.getInstance().getOrderTracker().removeOrderListener(trackerListener);
        observers.deleteObservers();
    }

    /** Starts a new round of edits; this model keeps no edit state of its own. */
    public void resetState() {
    }

    /** Whether the source still chooses this model's order. */
    public boolean matchesSource(ModelSource source) {
        return source != null && isFor(source.getOrder());
    }

    /** Makes the change on the order and tells the observers. */
    public void apply(OrderChange change) {
        if (order == null) {
            return;
        }
        change.applyTo(order);
        observers.notifyObservers(order);
    }

    public Order getOrder() {
        return order;
    }

    /** The contract of the order, or null. */
    public jclient.Contract2 getContract() {
        return order == null ? null : order.getContract();
    }

    /** Whether the user may set the attribute on this model's order. */
    public boolean isEditable(norrivio.Attribute attribute) {
        return order != null && attribute != null
                && attribute.canEdit(order, order.getAttributes(), order.getExecutionContext());
    }

    /** The same as isEditable. */
    public boolean canEdit(norrivio.Attribute attribute) {
        return isEditable(attribute);
    }

    /**
     * Whether the attribute may be changed now: before the order is sent, as isEditable; once it
     * is working, only an attribute that may be modified on a sent order.
     */
    public boolean isModifiable(norrivio.Attribute attribute) {
        if (order == null || attribute == null) {
            return false;
        }
        jfix.FixOrderState state = getState();
        if (state != null && state.isTransmitted()) {
            return !state.isFinished()
                    && attribute.canModify(order, order.getAttributes(), order.getExecutionContext());
        }
        return isEditable(attribute);
    }

    /** The attribute's text for this model's order, formatted by the contract's market rule. */
    public String format(norrivio.Attribute attribute) {
        if (order == null || attribute == null) {
            return "";
        }
        return attribute.format(order.getMarketRule(), order);
    }

    /** Whether this model is about the given order. */
    public boolean isFor(Order other) {
        return order != null && order == other;
    }

    public boolean accepts(Order other) {
        return isFor(other);
    }

    public boolean matches(Order other) {
        return isFor(other);
    }

    /** The state of the order, or null without one. */
    public jfix.FixOrderState getState() {
        return order == null ? null : order.getState();
    }
}
