package jclient;

/**
 * Returned by {@link LoginInfo#getDefaultClearing()}.
 */
public class DefaultClearing {

    /**
     * All three fields are null until set, and the getters hand null back as is.
     */
    private String clearingCode;
    private String clearingFirm;
    private String account;

    public String getClearingCode() {
        return clearingCode;
    }

    public void setClearingCode(String clearingCode) {
        this.clearingCode = clearingCode;
    }

    public String getClearingFirm() {
        return clearingFirm;
    }

    public void setClearingFirm(String clearingFirm) {
        this.clearingFirm = clearingFirm;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
