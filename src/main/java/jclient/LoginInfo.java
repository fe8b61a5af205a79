package jclient;

/**
 * Returned by {@link AppContext#getLoginInfo()}.
 */
public class LoginInfo {

    /**
     * Starts with a default clearing rather than null.
     */
    private jclient.DefaultClearing defaultClearing = new jclient.DefaultClearing();

    /** The user's clearing profiles; empty when the settings hold none. */
    public feature.clearing.profiles.ArClearingProfiles getClearingProfiles() {
        // Asked of the session on each call. A fresh empty list stands in when there are none, and
        // additions to it are not kept.
        feature.clearing.profiles.ArClearingProfiles profiles = AppContext.getInstance().getProfiles();
        return profiles != null ? profiles : new feature.clearing.profiles.ArClearingProfiles();
    }
    /**
     * Both ids start null and stay so when the login named none.
     */
    private String accountId;
    private String subAccountId;

    /** The account the user logged in to, if the login named one. */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /** The sub-account the user logged in to, if the login named one. */
    public String getSubAccountId() {
        return subAccountId;
    }

    public void setSubAccountId(String subAccountId) {
        this.subAccountId = subAccountId;
    }

    public jclient.DefaultClearing getDefaultClearing() {
        return defaultClearing;
    }

    public void setDefaultClearing(jclient.DefaultClearing defaultClearing) {
        this.defaultClearing = defaultClearing;
    }
}
