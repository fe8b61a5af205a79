package jcolumn;

import java.util.HashMap;
import java.util.Map;

/**
 * The column categories under the name some columns use (see {@link ColumnCategory}), with the
 * per-account categories of the customer panel.
 */
public final class ColumnContexts extends ColumnCategory {
    public static final ColumnContext CURRENCY = new ColumnContext("CURRENCY");

    private static final Map<String, ColumnContext> ACCOUNTS = new HashMap<String, ColumnContext>();

    private ColumnContexts() {
    }

    /** The category of an account; the same account always gives the same category. */
    public static synchronized ColumnContext forAccount(String accountId) {
        ColumnContext c = ACCOUNTS.get(accountId);
        if (c == null) {
            c = new ColumnContext(accountId);
            ACCOUNTS.put(accountId, c);
        }
        return c;
    }
}
