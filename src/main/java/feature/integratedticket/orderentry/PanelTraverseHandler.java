/*
 * Keeps the owner window's list of traversable components in step with container changes. Added or
 * removed OrderComponent instances are passed to OrderEntryWindow while the handler is active, and
 * other components are ignored. activate and deactivate toggle that flag, which starts as true.
 */
package feature.integratedticket.orderentry;

import java.awt.Component;

import obtator.trader.common.traverse.TraverseListener;

class PanelTraverseHandler implements TraverseListener {
    private boolean active;
    final OrderEntryWindow owner;

    private PanelTraverseHandler(OrderEntryWindow owner) {
        this.owner = owner;
        this.active = true;
    }

    public void activate() {
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    /**
     * Both checks must pass: non-order components and changes made while inactive are dropped, not
     * queued.
     */
    public void onComponentAdded(Component comp) {
        if (!(comp instanceof OrderComponent)) {
            return;
        }
        if (!active) {
            return;
        }
        OrderEntryWindow.addTraversable(owner, (OrderComponent) comp);
    }

    public void onComponentRemoved(Component comp) {
        if (!(comp instanceof OrderComponent)) {
            return;
        }
        if (!active) {
            return;
        }
        OrderEntryWindow.removeTraversable(owner, (OrderComponent) comp);
    }

    /**
     * Builds the handler through the private constructor, so it starts active.
     */
    PanelTraverseHandler(OrderEntryWindow owner, TraverseAccess access) {
        this(owner);
    }
}
