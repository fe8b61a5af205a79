package jclient;

/**
 * Returned by {@link AppContext#getAccountInfo()}.
 */
public class AccountInfo {

    /** Whether the session's user is an advisor managing accounts for others. */
    public boolean isAdvisor() {
        // The answer comes from the running session, not from this object, so a session must
        // exist.
        return AppContext.getInstance().isAdvisor();
    }

    private String selectedAccount;
    private String firstAccount;
    private String baseCurrencyCode;
    /**
     * The list is guarded by its own lock in getAccountIds and setAccountIds.
     */
    private final java.util.List<String> accountIds = new java.util.ArrayList<String>();

    /** The ids of the accounts the session knows; the working account alone when none was set. */
    public java.util.List<String> getAccountIds() {
        synchronized (accountIds) {
            // With no ids set and first account X, this gives the unmodifiable list [X]. With no
            // ids and no account it gives an empty list.
            if (accountIds.isEmpty() && getAccountCode() != null) {
                return java.util.Collections.singletonList(getAccountCode());
            }
            // A copy is returned, so callers can change it without touching the stored ids.
            return new java.util.ArrayList<String>(accountIds);
        }
    }

    public void setAccountIds(java.util.Collection<String> ids) {
        synchronized (accountIds) {
            // The list is cleared and refilled under the lock, so readers see the old ids or the
            // new ones, never a mix. Null ids fail at addAll.
            accountIds.clear();
            accountIds.addAll(ids);
        }
    }

    /** The code of the account the session works with: the selected one, else the first. */
    public String getAccountCode() {
        // A selected account wins over the first one. The result is null when neither is set.
        return selectedAccount != null ? selectedAccount : firstAccount;
    }

    /** The account the session works with, by its code. */
    public String getAccount() {
        return getAccountCode();
    }

    public String getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public String getFirstAccount() {
        return firstAccount;
    }

    public void setFirstAccount(String firstAccount) {
        this.firstAccount = firstAccount;
    }

    /** The currency of the account: its base currency. */
    public String getCurrency() {
        return getBaseCurrencyCode();
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }
}
