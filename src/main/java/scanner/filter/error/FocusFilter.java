/*
 * Links one FilterHost's component to the manager's FilterStack and FocusSelection. An active
 * filter is kept on the stack, and gaining focus moves it to the top. Visibility follows the
 * component's visible rectangle. When the stack picks this filter as the topmost visible item,
 * refresh makes it the selection's current filter. Deactivating it clears it from the selection
 * and takes it off the stack.
 */
package scanner.filter.error;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

import obtator.jutils.AppFlags;

public class FocusFilter implements FocusListener, FilterTarget, FilterItem {

    private ErrorFilterManager manager;

    private FilterStack getStack() {
        return manager.getStack();
    }

    private final FilterHost host;

    private JComponent getComponent() {
        return host.getComponent();
    }

    public FilterHost getHost() {
        return host;
    }

    private boolean active;
    private boolean visible;

    public FocusFilter(ErrorFilterManager manager, FilterHost host) {
        boolean suspended = ErrorFilterManager.suspended;
        this.manager = manager;
        this.host = host;
        // The starting activity comes from the host, and only an active filter is pushed onto the
        // stack.
        active = this.host.isActive();
        updateVisibility();
        getComponent().addFocusListener(this);
        this.host.setFilter(this);
        if (!suspended) {
            if (active)
                getStack().add(this);
        } else
            getStack().add(this);
        if (suspended)
            AppFlags.toggle = !AppFlags.toggle;
    }

    public void dispose() {
        getComponent().removeFocusListener(this);
        host.setFilter(null);
        getStack().remove(this);
    }

    public void focusGained(FocusEvent e) {
        if (!ErrorFilterManager.suspended) {
            if (!active)
                return;
        }
        getStack().moveToTop(this);
    }

    public void focusLost(FocusEvent e) {
    }

    public void setActive(boolean active) {
        boolean suspended = ErrorFilterManager.suspended;
        boolean current = this.active;
        if (!suspended) {
            if (!current) {
                if (active) {
                    // Only a change from inactive to active pushes the filter; a false request
                    // while inactive does nothing.
                    this.active = active;
                    getStack().add(this);
                }
                return;
            }
            // For an already active filter, current now holds the requested value, so only a
            // request to deactivate gets past the check below.
            current = active;
        }
        if (!current) {
            this.active = active;
            manager.getSelection().clearCurrent(this);
            getStack().remove(this);
        }
    }

    public void updateVisibility() {
        boolean suspended = ErrorFilterManager.suspended;
        Rectangle visibleRect = getComponent().getVisibleRect();
        int width = visibleRect.width;
        if (!suspended) {
            // An empty visible rectangle counts as hidden, and any non-empty one as shown.
            if (width == 0 && visibleRect.height == 0) {
                // component scrolled out of view
                if (!visible)
                    return;
                visible = false;
                getStack().triggerTimer();
                return;
            }
            // non-zero when already marked visible, so nothing changes
            width = visible ? 1 : 0;
        }
        if (width != 0)
            return;
        // Becoming visible clears this filter from the selection, then the timer decides again
        // which item is on top.
        visible = true;
        manager.getSelection().clearCurrent(this);
        getStack().triggerTimer();
    }

    public void refresh() {
        boolean suspended = ErrorFilterManager.suspended;
        if (!suspended) {
            // Only a filter that is both visible and active becomes current; otherwise the stack
            // timer is triggered once more.
            if (visible && active) {
                manager.getSelection().setCurrent(this);
                return;
            }
        }
        getStack().triggerTimer();
    }

    public boolean isVisible() {
        return visible;
    }
}
