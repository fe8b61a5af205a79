package talrenex;

/**
 * An account whose positions are looked up by its name alone, whatever kind of account it is.
 */
public class ChameleonAccount {
    private final String accountName;

    public ChameleonAccount(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public boolean equals(Object o) {
        // Compared through String.valueOf, so two accounts with null names are equal; hashCode
        // agrees with that.
        return o instanceof ChameleonAccount && String.valueOf(accountName).equals(String.valueOf(((ChameleonAccount) o).accountName));
    }

    @Override
    public int hashCode() {
        return String.valueOf(accountName).hashCode();
    }

    @Override
    public String toString() {
        // Null when the name is null.
        return accountName;
    }
}
