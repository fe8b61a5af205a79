package obtator.jclient.login;

import java.net.InetAddress;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;

/**
 * Start-up helpers of the login.
 */
public class LoginUtil {
    protected LoginUtil() {
    }

    /** Starts the session of the named application: its name titles the dialogs. */
    public static void initialize(String appName) {
        // Dialogs opened from now on are titled with this name.
        AppFlags.setDialogTitle(appName);
        Log.logInfo("Starting " + appName);
    }

    /** True for this machine's loopback names and addresses. */
    public static boolean isLocalHost(String host) {
        // Null or empty is never local.
        if (host == null || host.isEmpty()) {
            return false;
        }
        // The name is compared without case, so LOCALHOST also counts.
        if ("localhost".equalsIgnoreCase(host)) {
            return true;
        }
        try {
            // Only literal addresses are checked, so no name lookup is made.
            if (host.matches("[0-9.]+") || host.indexOf(':') >= 0) {
                return InetAddress.getByName(host).isLoopbackAddress();
            }
        } catch (Exception e) {
            return false;
        }
        // Other names, including this machine's own host name, are not resolved and count as not
        // local.
        return false;
    }
}
