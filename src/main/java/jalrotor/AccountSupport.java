package jalrotor;

import jclient.AppContext;

/**
 * Whether the account window can be offered: only when a session with account data is running.
 */
public final class AccountSupport {
    private AccountSupport() {
    }

    public static boolean isAvailable() {
        AppContext context = AppContext.getInstance();
        // Both the context and its account data are needed.
        return context != null && context.getAccountData() != null;
    }
}
