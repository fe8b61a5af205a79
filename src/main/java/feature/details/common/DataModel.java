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
public class DataModel {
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

    /** Whether this model is about the given order. */
    public boolean isFor(Order other) {
        return order != null && order == other;
    }

    public boolean matches(Order other) {
        return isFor(other);
    }

    /** The state of the order, or null without one. */
    public jfix.FixOrderState getState() {
        return order == null ? null : order.getState();
    }
}
