/*
 * Wraps one Order for the order details views and tells java.util.Observable observers whenever it
 * changes, passing the order as the argument. Changes come by two paths: the order tracker
 * listener, active from start() until stop() or release(), and the model's own edits through apply
 * and setValue. Each notification raises the timestamp. Trade listeners ride on one extra observer
 * that compares filled quantities. The order may be null; then every query answers false, 0, null
 * or empty, and edits do nothing.
 */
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
public class DataModel implements DetailsSession, OrderChange {
    /**
     * isFor and its aliases all compare against this reference.
     */
    private final Order order;

    /** Tells the registered observers of each change to the order, with the order as argument. */
    /** Raised with each change the observers are told of. */
    private long timestamp;

    private final Observable observers = new Observable() {
        // Observable notifies only after setChanged, so forcing it here makes every call reach the
        // observers; the timestamp rises even when none are registered.
        @Override
        public void notifyObservers(Object arg) {
            timestamp++;
            setChanged();
            super.notifyObservers(arg);
        }
    };

    /** Passes changes of this model's order, as the order tracker reports them, to the observers. */
    private final OrderListener trackerListener = new OrderListener() {
        @Override
        public void orderChanged(Order changed) {
            // The tracker reports every order of the session; only this exact instance is passed
            // on.
            if (isFor(changed)) {
                observers.notifyObservers(changed);
            }
        }

        /** The order leaves the session's orders in its last state: filled, cancelled or rejected. */
        @Override
        public void onRemoved(Order removed) {
            // A removal is passed on as one last change, so observers see the final state.
            orderChanged(removed);
        }
    };

    public DataModel(Order order) {
        this.order = order;
    }

    public void addOrderObserver(Observer observer) {
        // Observable skips an observer that is already registered.
        observers.addObserver(observer);
    }

    public void removeOrderObserver(Observer observer) {
        observers.deleteObserver(observer);
    }

    /** Starts following the order through the session's order tracker. */
    public void start() {
        // Until this runs, only the model's own edits reach observers; stop() undoes it but keeps
        // every observer, so start() can resume.
        AppContext.getInstance().getOrderTracker().addOrderListener(trackerListener);
    }

    /** Stops following the order and drops every observer. */
    /** Stops following the order; the observers stay registered. */
    public void stop() {
        AppContext.getInstance().getOrderTracker().removeOrderListener(trackerListener);
    }

    /** Whether the order has ended (filled, cancelled, replaced or rejected). */
    /** True while the order is still working: it is not finished. */
    public boolean isActive() {
        // A missing order or state counts as not finished, so such a model reports itself active.
        return !isFinished();
    }

    /** True when the order has the order type the selector chooses. */
    public boolean isSelected(OrderTypeSelector selector) {
        // The order types are compared with ==; the answer is false without an order.
        return getOrder() != null && getOrder().getOrderType() == selector.getOrderType();
    }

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

    /**
     * How the expiry of the order's contract is shown: with the day for options, month and year
     * for others.
     */
    public String getExpiryStyle() {
        jclient.Contract2 contract = getContract();
        // Read as SimpleDateFormat patterns, '' is a literal apostrophe, giving e.g. "Mar 15 '24"
        // for options and "Mar'24" for others.
        return contract != null && contract.getSecurityType() != null && contract.getSecurityType().isOption()
                ? "MMM dd ''yy" : "MMM''yy";
    }

    /** The side code of the order ('1' buy, '2' sell), or 0 without one. */
    public char getActionCode() {
        return order == null ? 0 : order.getSide();
    }

    /** Trade listeners, each told once per fill however often it was added. */
    private final java.util.Set<trader.order.proc.TradeListener> tradeListeners = new java.util.LinkedHashSet<>();
    /**
     * Stays -1 only until the first trade listener is added; it is then set to the current fill,
     * so fills made before that are never reported.
     */
    private int lastFilled = -1;

    /**
     * The listener is told each time the order's filled quantity grows, until the model is
     * released; adding the same listener again changes nothing.
     */
    public void addTradeListener(trader.order.proc.TradeListener listener) {
        // Only the first listener installs the observer, and that one observer serves every
        // listener. After release() empties the set, the next add installs a fresh one.
        if (tradeListeners.isEmpty()) {
            lastFilled = order == null ? 0 : order.getFilledQuantity();
            addOrderObserver(new Observer() {
                @Override
                public void update(java.util.Observable source, Object changed) {
                    if (order == null) {
                        return;
                    }
                    int now = order.getFilledQuantity();
                    // E.g. with lastFilled at 100 and a fill of 150, each listener gets
                    // onTrade(order, 100) and lastFilled becomes 150; another notification at 150,
                    // or a drop, reports nothing.
                    if (now > lastFilled) {
                        int previous = lastFilled;
                        lastFilled = now;
                        // Loops over a copy, so a listener may add or remove listeners during the
                        // call without a ConcurrentModificationException.
                        for (trader.order.proc.TradeListener l : new java.util.ArrayList<>(tradeListeners)) {
                            l.onTrade(order, previous);
                        }
                    }
                }
            });
        }
        // Listeners are told in the order they were first added.
        tradeListeners.add(listener);
    }

    public void release() {
        // Unlike stop(), this also deletes every observer, the trade observer included, and
        // forgets the trade listeners; a later addTradeListener sets lastFilled afresh.
        AppContext.getInstance().getOrderTracker().removeOrderListener(trackerListener);
        observers.deleteObservers();
        tradeListeners.clear();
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
        // Without an order the change is dropped and nobody is told.
        if (order == null) {
            return;
        }
        // The change is made before the notification, so observers read the new values.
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

    /** The instrument the order trades, or null. */
    public jclient.Instrument2 getInstrument() {
        return order == null ? null : order.getInstrument();
    }

    /** The market rules of the order's prices, or null. */
    public jmarketrules.MarketRuleContext getMarketRules() {
        return order == null ? null : order.getMarketRules();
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
        // A sent order is never modifiable once it is finished; a null state, or one not yet sent,
        // falls back to isEditable.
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

    /** Whether the order may be sent now: it is not sent yet and allows sending. */
    public boolean canTransmit() {
        jfix.FixOrderState state = getState();
        // A null state counts as not yet sent.
        return order != null && order.canTransmit() && (state == null || !state.isTransmitted());
    }

    /** Whether the order may be cancelled now: it is live and no cancel is under way. */
    public boolean canCancel() {
        jfix.FixOrderState state = getState();
        // A null state leaves nothing to cancel, so the answer is false.
        return order != null && state != null && state.isCancellable();
    }

    /** The values the attribute may take for this model's order; empty without an order. */
    public Object[] getOptions(norrivio.AttributeHolder holder) {
        if (order == null || holder == null) {
            return new Object[0];
        }
        Object[] choices = holder.getChoices(order, order.getAttributes(), order.getExecutionContext());
        // A null answer from the holder becomes an empty array, so callers never get null.
        return choices != null ? choices : new Object[0];
    }

    /** The model's edits are made on its order directly, so nothing is left to apply. */
    public void applyTo(Order target) {
    }

    /** A hash of what the order shows: its state, sizes and prices; 0 without an order. */
    public long getHash() {
        if (order == null) {
            return 0L;
        }
        // Objects.hash over six order values: equal hashes do not prove equal values, and only a
        // change in these six can alter the hash.
        return java.util.Objects.hash(order.getState(), order.getQuantity(), order.getFilledQuantity(),
                order.getPrimaryPrice(), order.getSecondaryPrice(), order.getOrderType());
    }

    /** A number that grows with each change of the order the model reported. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The same as getTimestamp: the version of the order's data the model last reported. */
    public long getVersion() {
        return timestamp;
    }

    /** Makes the contract the attribute's value and tells the observers. */
    public void assign(norrivio.Attribute attribute, jclient.Contract2 contract) {
        // Contract2 is not a String, so this calls setValue(Attribute, Object) and never throws
        // TraderException.
        setValue(attribute, contract);
    }

    /** The class of the attribute's values. */
    public Class<?> getValueClass(norrivio.Attribute attribute) {
        // AttributeAccess picks the accessor from the attribute alone; this model's order is not
        // passed to it.
        return AttributeAccess.forAttribute(attribute).getValueClass(attribute);
    }

    /** The value the attribute holds. */
    public Object getValue(norrivio.Attribute attribute) {
        return AttributeAccess.forAttribute(attribute).getValue(attribute);
    }

    /** The attribute's text for this model's order; the same as format. */
    public String getText(norrivio.Attribute attribute) {
        return format(attribute);
    }

    /** Checks the typed text as a value of the attribute for this model's order. */
    public void validate(norrivio.Attribute attribute, String text) throws trader.common.TraderException {
        if (order != null) {
            // Without an order nothing is checked, and no exception can be thrown.
            attribute.validate(text, order, order.getMarketRule());
        }
    }

    /** Takes the typed text as the attribute's value and tells the observers. */
    public void setValue(norrivio.Attribute attribute, String text) throws trader.common.TraderException {
        if (order == null) {
            return;
        }
        // If parse throws, the exception leaves before the notification, so observers hear only of
        // accepted text.
        attribute.parse(text, order.getMarketRule(), order);
        observers.notifyObservers(order);
    }

    /** Makes the value the attribute's value and tells the observers. */
    public void setValue(norrivio.Attribute attribute, Object value) {
        // The value is set even without an order; observers are told only when there is one.
        AttributeAccess.forAttribute(attribute).setValue(attribute, value);
        if (order != null) {
            observers.notifyObservers(order);
        }
    }

    /** Whether this model is about the given order. */
    public boolean isFor(Order other) {
        // Compares by identity, not equals: an equal but distinct Order does not match, and a null
        // order matches nothing, not even null.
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
