package feature.destination;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jfix.PendingKind;

/**
 * Stand-in: the desks, workgroups, users, routes and desk relations of the destinations reply come
 * from the order-routing server, which is not part of this program; every list and map is empty.
 */
class DestinationSource {

    private final PendingKind pending;

    DestinationSource(PendingKind pending) {
        this.pending = pending;
    }

    List getDeskKeys() {
        // The shared empty collections cannot be changed; callers must not add to them.
        return Collections.EMPTY_LIST;
    }

    List getWorkgroupKeys() {
        return Collections.EMPTY_LIST;
    }

    List getUserKeys() {
        return Collections.EMPTY_LIST;
    }

    Map getDeskNames() {
        return Collections.EMPTY_MAP;
    }

    Map getWorkgroupNames() {
        return Collections.EMPTY_MAP;
    }

    Map getUserNames() {
        return Collections.EMPTY_MAP;
    }

    Map getWorkgroupsByDesk() {
        return Collections.EMPTY_MAP;
    }

    Map getUsersByDesk() {
        return Collections.EMPTY_MAP;
    }

    Map getUsersByWorkgroup() {
        return Collections.EMPTY_MAP;
    }

    /** The FIX routes of the desk. */
    List getFixRoutes(String deskName) {
        return Collections.EMPTY_LIST;
    }

    /** The desks each desk is related to, by desk name. */
    Map getRelations() {
        return Collections.EMPTY_MAP;
    }

    /** The destinations the desk may route to; null when it is not restricted. */
    List getAllowed(String deskName) {
        // Null means no restriction; callers must test for null before reading the list.
        return null;
    }

    Set getHidden() {
        // A new set on each call, unlike the lists and maps above, so callers may change it
        // freely.
        return new HashSet();
    }

    Set getVisible() {
        return new HashSet();
    }
}
