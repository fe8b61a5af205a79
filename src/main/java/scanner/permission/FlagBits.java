package scanner.permission;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import scanner.BuildFlags2;
import scanner.ScanType;

/**
 * The location a scan runs on, as the permission messages name it: its name and the
 * subscriptions (sids) it needs.
 */
public class FlagBits {
    private final String name;
    private final Set sids;

    public FlagBits( String name, Set sids) {
        this.name = name;
        // An unmodifiable copy: later changes to the caller's set do not reach the location. Null
        // becomes the empty set, so getSids never returns null.
        this.sids = sids == null ? Collections.EMPTY_SET : Collections.unmodifiableSet( new HashSet( sids));
    }

    public String getName() {
        return name;
    }

    /** The subscriptions the location needs; empty when it needs none. */
    public Set getSids() {
        return sids;
    }

    /** The location the scanner control has chosen for the scan type; null when it has none. */
    public static FlagBits order( BuildFlags2 ctrl, ScanType scanType) {
        // A null control gives null without being asked.
        return ctrl == null ? null : ctrl.getLocation( scanType);
    }
}
