package jclient.currency;

import java.util.HashSet;
import java.util.Set;

/**
 * The accounts whose currency rules bar position actions (such as adjusting a position), as the
 * account data marks them; every other account is allowed.
 */
public final class CurrencyRules {

    /**
     * Guarded by the class lock, since every access goes through the synchronized static methods.
     */
    private static final Set<String> restricted = new HashSet<String>();

    private CurrencyRules() {
    }

    public static synchronized void setRestricted(String account, boolean isRestricted) {
        if (isRestricted) {
            restricted.add(account);
        } else {
            // Clearing an account that was never restricted does nothing.
            restricted.remove(account);
        }
    }

    /** True for a known account that no currency rule bars. */
    public static synchronized boolean isAllowed(String account) {
        // A null account is never allowed.
        return account != null && !restricted.contains(account);
    }
}
