package feature.configure;

/**
 * Formats an account id for display.
 */
public final class AccountFormatter {

    private AccountFormatter() {
    }

    /** The account id as shown to the user, without surrounding blanks. */
    public static String format(String accountId) {
        // Null gives the empty string, never null.
        return accountId == null ? "" : accountId.trim();
    }
}
