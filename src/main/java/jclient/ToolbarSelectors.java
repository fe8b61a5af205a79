package jclient;

import java.util.Map;
import java.util.WeakHashMap;

import feature.selector.ActionRegistry;

/**
 * The toolbars of the session's windows, each with the action registry whose states its buttons
 * follow; a toolbar is forgotten once nothing else holds it.
 */
public class ToolbarSelectors {
    /**
     * Keys are weakly held but compared by equals, as WeakHashMap does.
     */
    private final Map<Object, ActionRegistry> selectors = new WeakHashMap<Object, ActionRegistry>();

    public synchronized void register(Object toolbar, ActionRegistry selector) {
        // Attached before it is stored, so a failing attach leaves no entry.
        selector.attach(toolbar);
        selectors.put(toolbar, selector);
    }

    /** The registry the toolbar follows, or null for one not registered. */
    public synchronized ActionRegistry getSelector(Object toolbar) {
        return selectors.get(toolbar);
    }
}
