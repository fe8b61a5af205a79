package jtoolbar;

import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

/**
 * A toolbar changed. The event remembers the toolbars that handled it, so a change passed around
 * between toolbars is handled once by each.
 */
public class ToolbarChangeEvent extends EventObject {

    /**
     * Compares toolbars by equals and hashCode, which means identity unless a toolbar class
     * overrides them.
     */
    private final Set handledBy = new HashSet();

    public ToolbarChangeEvent(Object source) {
        super(source);
    }

    public boolean wasHandledBy(Object toolbar) {
        return this.handledBy.contains(toolbar);
    }

    /**
     * Marking the same toolbar twice is harmless.
     */
    public void markHandledBy(Object toolbar) {
        this.handledBy.add(toolbar);
    }
}
