package jclient;

/**
 * Returned by {@link AppContext#getAccountInfo()}.
 */
public class AccountInfo {

    private String selectedAccount;
    private String firstAccount;
    private String baseCurrencyCode;

    /** The code of the account the session works with: the selected one, else the first. */
    public String getAccountCode() {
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

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public void setBaseCurrencyCode(String baseCurrencyCode) {
        this.baseCurrencyCode = baseCurrencyCode;
    }
}
