package obtator.jutils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Checks and records the server host names the settings name.
 */
public final class HostUtil {
    private static final Set<String> HOSTS = Collections.synchronizedSet(new LinkedHashSet<>());

    private HostUtil() {
    }

    /** A host name or address: not blank, no white space. */
    public static boolean isValid(String host) {
        // Trimmed first, so outer spaces pass while inner white space fails, e.g. "a b".
        return host != null && !host.trim().isEmpty() && !host.trim().matches(".*\\s.*");
    }

    /** Records the host as a known server. */
    public static void register(String host) {
        // A host repeated after trimming is logged once; a null host throws.
        if (HOSTS.add(host.trim())) {
            Log.logInfo("Server host " + host.trim());
        }
    }
}
