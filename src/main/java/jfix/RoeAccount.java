package jfix;

/**
 * An account orders are entered for on behalf of someone else: its code and the label shown.
 */
public class RoeAccount {
    /**
     * The code, which isValid checks; the label is not checked and may be null.
     */
    private final String account;
    private final String label;

    public RoeAccount(String account, String label) {
        this.account = account;
        this.label = label;
    }

    public String getAccount() {
        return account;
    }

    public String getLabel() {
        return label;
    }

    /**
     * A null, empty or whitespace-only account code is invalid.
     */
    public boolean isValid() {
        return account != null && account.trim().length() > 0;
    }
}
