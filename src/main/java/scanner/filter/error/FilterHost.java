package scanner.filter.error;

import javax.swing.JComponent;

/**
 * A component that can show an error: the manager gives each host found under its container a
 * FocusFilter, and the tooltip shows the host's error text under the host's component.
 */
public interface FilterHost {

    /** The component the error tooltip is placed under and whose focus is tracked. */
    JComponent getComponent();

    /** The error text to show, null when there is none. */
    String getText();

    /** Whether the host has an error now. */
    boolean isActive();

    /** The filter that tracks this host, null when it is released. */
    void setFilter(FocusFilter filter);
}
