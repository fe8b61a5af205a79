/*
 * Visitor that the manager's traversal calls as components enter or leave the tree. Each JViewport
 * gets a ViewportListener, which is added as a change listener and recorded in the manager's map.
 * Each FilterHost gets a new FocusFilter, recorded against its component. Removal takes the entry
 * out of its map, then detaches the listener or disposes the filter.
 */
package scanner.filter.error;

import java.awt.Component;

import javax.swing.JViewport;
import javax.swing.event.ChangeListener;

import obtator.trader.common.traverse.TraverseVisitor;

class ViewportTracker implements TraverseVisitor {

    final ErrorFilterManager owner;

    ViewportTracker(ErrorFilterManager owner) {
        this.owner = owner;
    }

    public void componentAdded(Component component) {
        boolean suspended = ErrorFilterManager.suspended;
        boolean matches = component instanceof JViewport;
        if (!suspended) {
            if (matches) {
                ViewportListener listener = new ViewportListener(this, component);
                ((JViewport) component).addChangeListener(listener);
                // Recording the listener lets componentRemoved find and detach this same instance.
                ErrorFilterManager.getViewportListeners(owner).put((JViewport) component, listener);
                return;
            }
            // Viewports return above, so a JViewport never gets a FocusFilter here.
            matches = component instanceof FilterHost;
        }
        if (matches) {
            FocusFilter filter = new FocusFilter(owner, (FilterHost) component);
            ErrorFilterManager.getComponentFilters(owner).put(component, filter);
        }
    }

    public void componentRemoved(Component component) {
        boolean suspended = ErrorFilterManager.suspended;
        boolean matches = component instanceof JViewport;
        if (!suspended) {
            if (matches) {
                ChangeListener listener = (ChangeListener) ErrorFilterManager.getViewportListeners(owner).remove(component);
                if (listener != null)
                    ((JViewport) component).removeChangeListener(listener);
                return;
            }
            matches = component instanceof FilterHost;
        }
        if (!matches)
            return;
        FocusFilter filter = (FocusFilter) ErrorFilterManager.getComponentFilters(owner).remove(component);
        if (!suspended) {
            // A FilterHost with no recorded filter is ignored.
            if (filter == null)
                return;
        }
        filter.dispose();
    }
}
