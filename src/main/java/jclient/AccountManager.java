package jclient;

/**
 * Returned by {@link AppContext#getAccountManager()}.
 */
public class AccountManager {

    /** The P&L settings of the accounts: the session's. */
    public belvalio.PnlSettings getPnlSettings() {
        // This needs a running session with settings loaded; without settings the call fails
        // rather than giving null.
        return AppContext.getSettings().getPnlSettings();
    }

    /** The advisor's own account: the account the session is logged in to. */
    public String getAdvisorAccount() {
        // This is the manager's own account code, not the session's, and it is null until
        // setAccountCode.
        return getAccountCode();
    }

    private jfa.profiles.clearing.ClearingDefaultsList clearingDefaults;
    /**
     * The collection is raw. setAccountIds swaps in a new list, so a collection obtained earlier
     * keeps the old ids.
     */
    private java.util.Collection accountIds = new java.util.ArrayList();
    private jclient.AccountData accounts = new jclient.AccountData();

    public jfa.profiles.clearing.ClearingDefaultsList getClearingDefaults() {
        return clearingDefaults;
    }

    public void setClearingDefaults(jfa.profiles.clearing.ClearingDefaultsList clearingDefaults) {
        this.clearingDefaults = clearingDefaults;
    }

    private final jclient.AccountSelector selector = new jclient.AccountSelector(this);

    public jclient.AccountSelector getSelector() {
        return selector;
    }

    /** The ids of the session's accounts; empty before they are known. */
    public java.util.Collection getAccountIds() {
        // This returns the live collection, not a copy.
        return accountIds;
    }

    public void setAccountIds(Iterable accountIds) {
        // The ids are copied one by one, so later changes to the source are not seen. A null
        // source gives an empty list.
        java.util.List ids = new java.util.ArrayList();
        if (accountIds != null) {
            for (Object id : accountIds) {
                ids.add(id);
            }
        }
        this.accountIds = ids;
    }

    /** The account as it is shown to the user. */
    public String getDisplayName(String account) {
        return feature.configure.AccountFormatter.format(account);
    }

    public jclient.AccountData getAccounts() {
        return accounts;
    }

    public void setAccounts(jclient.AccountData accounts) {
        this.accounts = accounts;
    }

    private String accountCode;

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        // Listeners hear only a real change, compared null-aware: A to A says nothing, while null
        // to A and A to null are reported.
        String old = this.accountCode;
        this.accountCode = accountCode;
        if (old == null ? accountCode != null : !old.equals(accountCode)) {
            // Listeners run on the caller's thread. The copy-on-write list lets one remove itself
            // while it is being told.
            for (jalrotor.AccountChangeListener listener : accountListeners) {
                listener.onAccountChanged(accountCode);
            }
        }
    }

    private final java.util.List<jalrotor.AccountChangeListener> accountListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The listener hears each change of the account code. */
    public void addListener(jalrotor.AccountChangeListener listener) {
        // A null listener is ignored, and a listener already added is not added twice.
        if (listener != null && !accountListeners.contains(listener)) {
            accountListeners.add(listener);
        }
    }

    public void removeListener(jalrotor.AccountChangeListener listener) {
        accountListeners.remove(listener);
    }

    /** The listener hears each change of the session's current account. */
    public void addListener(jalrotor.AccountListener listener) {
        // This overload goes to the session's accounts, not to this manager's list, so it needs a
        // running session.
        AppContext.instance().accounts().addAccountListener(listener);
    }

    public void removeListener(jalrotor.AccountListener listener) {
        AppContext.instance().accounts().removeAccountListener(listener);
    }
}
