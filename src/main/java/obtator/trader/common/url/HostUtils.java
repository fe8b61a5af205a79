package obtator.trader.common.url;

import obtator.jclient.login.LoginUtil;

/**
 * Host name checks.
 */
public final class HostUtils {
    private HostUtils() {
    }

    /** Hosts whose settings are not stored: this machine's own. */
    public static boolean isExcludedHost(String host) {
        // The decision is LoginUtil.isLocalHost's alone; this class adds no checks.
        return LoginUtil.isLocalHost(host);
    }
}
