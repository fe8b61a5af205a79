package jclient;

/**
 * Returned by {@link AppContext#getAllocationAccounts()}.
 */
public class AllocationAccounts {

    private java.util.List accountNames;

    public java.util.List getAccountNames() {
        return accountNames;
    }

    /**
     * The list is kept as given, not copied. It is null until set.
     */
    public void setAccountNames(java.util.List accountNames) {
        this.accountNames = accountNames;
    }
}
