package feature.configure;

/**
 * An account as the configuration shows it.
 */
public class AccountConfig {
    private final String account;

    private AccountConfig(String account) {
        // A null account becomes empty, so getAccount and toString never return null.
        this.account = account != null ? account : "";
    }

    public static AccountConfig of(String account) {
        return new AccountConfig(account);
    }

    public String getAccount() {
        return account;
    }

    public String getDisplayName() {
        return AccountFormatter.format(account);
    }

    public String toString() {
        return account;
    }
}
