package scanner;

import java.io.Serializable;

/**
 * The scanner settings kept with the trader settings.
 */
public class ScannerConfig implements Serializable {
    /** Scans check the user's market data permissions first; on by default. */
    private final boolean permissionCheckEnabled = true;

    /** Called after the settings are loaded. */
    public void init(jclient.AppContext context) {
    }

    /** Back to the defaults; the permission check cannot be changed, so nothing is reset. */
    public void resetToDefaults() {
    }

    /**
     * Always true: the field is final, set where declared, and resetToDefaults leaves it.
     */
    public boolean isPermissionCheckEnabled() {
        return permissionCheckEnabled;
    }
}
