/*
 * Decides for each routed order whether the views keep it, from a numeric mode and a set of
 * excluded entity names. Exclusion is checked first and overrides the mode. Adding names and
 * checking orders both synchronize on the filter, so the set is never read while being changed.
 */
package jclient;

import java.util.HashSet;
import java.util.Set;

import feature.destination.DestinationType;

/**
 * Returned by {@link SessionWorkspace#getRoutingFilter()}: which routed orders the views keep.
 * Mode -1 keeps orders routed to any entity, mode 1 only those routed to a user, mode 2 those
 * routed to a user, desk or workgroup; any other mode does not filter. Entities named as
 * excluded are never kept.
 */
public class RoutingFilter {
    private int mode;
    /**
     * Names added with exclude stay for the filter's lifetime, since nothing in this class removes
     * them.
     */
    private final Set<String> excluded = new HashSet<String>();

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public synchronized void exclude(String entityName) {
        excluded.add(entityName);
    }

    /** Whether an order routed to the entity, of the type, for the account is kept. */
    public synchronized boolean isFiltered(String entityName, DestinationType type, String account) {
        // A null entity name skips the exclusion check and goes straight to the mode.
        if (entityName != null && excluded.contains(entityName)) {
            return false;
        }
        // mode starts at 0, which reaches the default branch and keeps everything, just as -1
        // does. With mode 1 a DESK order is dropped; with mode 2 it is kept.
        switch (mode) {
        case -1:
            return true;
        case 1:
            return type == DestinationType.USER;
        case 2:
            return type == DestinationType.USER || type == DestinationType.DESK || type == DestinationType.WORKGROUP;
        default:
            return true;
        }
    }
}
