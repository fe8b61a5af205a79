package feature.customerpanel;

import jcolumn.ColumnContext;

/**
 * The columns the customer panel's choice lists group their entries under.
 */
final class ColumnContexts {
    static final ColumnContext ACCOUNT = new ColumnContext("ACCOUNT");
    static final ColumnContext CURRENCY = new ColumnContext("CURRENCY");

    private ColumnContexts() {
    }

    /** The column of an account's entry: the accounts column, whatever the id. */
    static ColumnContext forAccount(String accountId) {
        // The id is not used: every account shares the one ACCOUNT column.
        return ACCOUNT;
    }
}
