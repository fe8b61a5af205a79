package jclient;

/**
 * Returned by {@link AppContext#getAccountSettings()}.
 */
public class SessionAccountSettings {

    /**
     * All three are null or false until set.
     */
    private String defaultAccount;
    private boolean advisor;
    private String masterAccount;

    /** The account orders go to when none is chosen. */
    public String getDefaultAccount() {
        return defaultAccount;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    /** Whether the user manages accounts for others. */
    public boolean isAdvisor() {
        return advisor;
    }

    public void setAdvisor(boolean advisor) {
        this.advisor = advisor;
    }

    /** The advisor's own account. */
    public String getMasterAccount() {
        return masterAccount;
    }

    public void setMasterAccount(String masterAccount) {
        this.masterAccount = masterAccount;
    }

    private boolean clearingNameShown;
    private boolean perAccountClearing;

    public boolean isClearingNameShown() {
        return clearingNameShown;
    }

    public void setClearingNameShown(boolean clearingNameShown) {
        this.clearingNameShown = clearingNameShown;
    }

    public boolean isPerAccountClearing() {
        return perAccountClearing;
    }

    public void setPerAccountClearing(boolean perAccountClearing) {
        this.perAccountClearing = perAccountClearing;
    }

    /** The name shown for an account's own (IB) clearing. */
    private String defaultClearingName = norrivio.attribs.Clearing.IB;

    public String getDefaultClearingName() {
        return defaultClearingName;
    }

    public void setDefaultClearingName(String defaultClearingName) {
        this.defaultClearingName = defaultClearingName;
    }

    /** The currency the accounts' values are shown in. */
    private String baseCurrency = "USD";

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    /**
     * A concurrent set, so it can be read and changed from several threads without this object's
     * lock.
     */
    private final java.util.Set<String> cmPositionAccounts = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Whether the account's positions are taken from the credit manager's group positions. */
    public boolean usesCMPosition(String account) {
        // Null is checked first: the concurrent set throws on a null lookup, and a null account is
        // never listed.
        return account != null && cmPositionAccounts.contains(account);
    }

    public void setUsesCMPosition(String account, boolean uses) {
        // The account must not be null: the concurrent set throws on a null add or remove.
        if (uses) {
            cmPositionAccounts.add(account);
        } else {
            cmPositionAccounts.remove(account);
        }
    }
}
