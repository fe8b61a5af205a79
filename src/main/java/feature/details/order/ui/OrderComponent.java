/*
 * Base for Swing components that edit part of an order: subclasses bind a DataModel and OrderField
 * into the view and apply an AttributeValue style, and refresh does both in that order. It keeps a
 * lazily created set of OrderListener objects and sends OrderEvent objects to them, either
 * reporting each listener's failure or passing the first failure up. Helpers add, remove and find
 * children by identity, scanning from the last child. The static abortLoops flag cuts each of
 * these loops short after one pass.
 */
package feature.details.order.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import feature.details.common.DataModel;
import feature.details.order.OrderException;
import feature.details.order.OrderField;

import jclient.AppContext;

import jutils.StringUtils;

import trader.common.TraderException;

public abstract class OrderComponent extends JComponent {
    /** Guard flag; stays at its default unless set. */
    public static boolean debug;


    /**
     * A single shared ClickTraderPanel, built once when this class is first loaded.
     */
    public static final OrderComponent DEFAULT = new ClickTraderPanel();

    /**
     * When true, each loop here stops after one element: child scans look only at the last child,
     * dispatch reaches one listener, and applyStyleRecursive visits only the first child.
     */
    public static boolean abortLoops;

    /**
     * Null until the first addListener; as a HashSet, delivery order is unspecified and a listener
     * added twice is held once.
     */
    private Set<OrderListener> listeners;

    protected AppContext getContext() {
        return AppContext.getInstance();
    }

    public abstract void bindOrder(DataModel model, OrderField order,
                                   AttributeValue v);

    public abstract void applyStyle(AttributeValue value);

    public final void refresh(DataModel model, OrderField order,
                              AttributeValue mapping) {
        bindOrder(model, order, mapping);
        applyStyle(mapping);
    }

    public abstract OrderField getOrder();

    public abstract void checkInput() throws TraderException;

    public abstract void reset();

    protected static final ComponentOwner getTranslator() {
        return ComponentOwner.INSTANCE;
    }

    protected boolean removeChild(Component comp) {
        return removeComponent(this, comp);
    }

    protected boolean addChild(Component comp) {
        return addComponent(this, comp);
    }

    /**
     * Compares by identity from the last child down, removes the first match found, and reports
     * whether anything was removed.
     */
    protected boolean removeComponent(Container owner, Component target) {
        for (int i = owner.getComponentCount() - 1; i >= 0; i--) {
            if (owner.getComponent(i) == target) {
                owner.remove(i);
                return true;
            }
            if (abortLoops) {
                break;
            }
        }
        return false;
    }

    /**
     * Appends comp only if that same instance is not already a child, so repeated calls add it
     * once and then return false.
     */
    protected boolean addComponent(Container owner, Component comp) {
        for (int i = owner.getComponentCount() - 1; i >= 0; i--) {
            if (owner.getComponent(i) == comp) {
                return false;
            }

            if (abortLoops) {
                break;
            }
        }
        owner.add(comp);
        return true;
    }

    /**
     * Returns the identity match's index, or -1 when comp is absent or abortLoops ends the scan
     * first.
     */
    protected int indexOfComponent(Container owner, Component comp) {
        for (int i = owner.getComponentCount() - 1; i >= 0; i--) {
            if (owner.getComponent(i) == comp) {
                return i;
            }
            if (abortLoops) {
                break;
            }
        }
        return -1;
    }

    /**
     * Looks for the nearest enclosing OrderPanel from this component, then from
     * getFallbackComponent; with no panel found, nothing is attached. The default null fallback
     * finds nothing, as getAncestorOfClass returns null for a null component.
     */
    protected void attachToAncestor() {
        OrderPanel of = (OrderPanel) SwingUtilities.getAncestorOfClass(
                OrderPanel.class, this);
        if (of == null) {
            of = (OrderPanel) SwingUtilities.getAncestorOfClass(OrderPanel.class,
                    getFallbackComponent());
        }
        if (of == null) {
            return;
        }
        of.attach(this);
    }

    public Component getFallbackComponent() {
        return null;
    }

    /**
     * Returns this unchanged unless a subclass overrides it.
     */
    public OrderComponent withError(TraderException ex) {
        return this;
    }

    /** The component that shows the input the error is about: this one, unless a child does. */
    public OrderComponent findElement(TraderException ex) {
        return this;
    }

    /** The component to point the user at for the error: the one that shows that input. */
    public OrderComponent createError(TraderException ex) {
        return findElement(ex);
    }

    /** Lets the listener hear this component's events. */
    public void attachContext(OrderListener listener) {
        addListener(listener);
    }

    public void detachContext(OrderListener listener) {
        removeListener(listener);
    }

    public void addListener(OrderListener listener) {
        if (listeners == null) {
            listeners = new HashSet<OrderListener>(2);
        }
        listeners.add(listener);
    }

    public void removeListener(OrderListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    protected void fireIndexEvent(OrderField field, int idx) {
        dispatchEvent(new OrderEvent(this, field, idx));
    }

    protected void fireErrorEvent(OrderField field, TraderException e) {
        dispatchEvent(new OrderEvent(this, field, e));
    }

    /**
     * A listener's OrderException is reported and delivery goes on to the rest; other exceptions
     * are not caught and end delivery.
     */
    private void dispatchEvent(OrderEvent e) {
        if (listeners == null) {
            return;
        }
        for (OrderListener listener : listeners) {
            try {
                listener.onOrderEvent(e);
            } catch (OrderException e1) {
                StringUtils.reportException(e1);
            }
            if (abortLoops) {
                break;
            }
        }
    }

    protected void dispatchOrder(OrderField order) throws OrderException {
        if (listeners == null) {
            return;
        }
        // Every listener gets this one shared event; the first OrderException stops delivery and
        // propagates, so later listeners miss it.
        OrderEvent e = new OrderEvent(this, order, 1);
        for (OrderListener listener : listeners) {
            listener.onOrderEvent(e);
            if (abortLoops) {
                break;
            }
        }
    }

    /**
     * Same delivery as dispatchOrder, but an OrderException is logged instead of thrown.
     */
    protected void dispatchOrderQuietly(OrderField order) {
        try {
            dispatchOrder(order);
        } catch (OrderException e) {
            StringUtils.logException(e);
        }
    }

    /**
     * Styles comp, then recurses depth-first into direct children that are OrderComponent;
     * descendants held inside other containers are not reached.
     */
    public static void applyStyleRecursive(OrderComponent comp, AttributeValue mapping) {
        comp.applyStyle(mapping);

        for (int i = 0; i < comp.getComponentCount(); i++) {
            Component child = comp.getComponent(i);
            if (child instanceof OrderComponent) {
                applyStyleRecursive((OrderComponent) child, mapping);
            }
            if (abortLoops) {
                break;
            }
        }
    }
}
