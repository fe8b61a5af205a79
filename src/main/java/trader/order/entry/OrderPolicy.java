package trader.order.entry;

import jclient.AppContext;

/**
 * What the order entry shows of the session's accounts.
 */
public final class OrderPolicy {

    private OrderPolicy() {
    }

    /** Whether order tickets show the account field. */
    public static boolean isAccountShown() {
        AppContext context = AppContext.getInstance();
        // Without an application context, the account field is hidden.
        return context != null && context.showsAccountField();
    }

    /** Whether order tickets show the give-up field: when the session supports give-ups. */
    public static boolean isGiveupShown() {
        AppContext context = AppContext.getInstance();
        // Without an application context, the give-up field is hidden.
        return context != null && context.supportsGiveUps();
    }
}
