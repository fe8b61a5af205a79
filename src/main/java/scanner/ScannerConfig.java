package scanner;

import java.io.Serializable;

/**
 * The scanner settings kept with the trader settings.
 */
public class ScannerConfig implements Serializable {
    /** Scans check the user's market data permissions first; on by default. */
    private final boolean permissionCheckEnabled = true;

    public boolean isPermissionCheckEnabled() {
        return permissionCheckEnabled;
    }
}
