package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jalrotor.def.AccountSpec;

/**
 * An account or account group as the session knows it, and checks on account codes. An
 * account code is letters followed by digits (U1234567); other names are group names.
 */
public class AcctUtils {
    private final String rawName;
    private final List<String> accounts;
    private final boolean demo;

    public AcctUtils(String rawName, List<String> accounts, boolean demo) {
        this.rawName = rawName;
        // Copied, so later changes to the caller's list do not reach the group; a null list throws
        // here.
        this.accounts = new ArrayList<String>(accounts);
        this.demo = demo;
    }

    /** The name as the server gave it. */
    public String getRawName() {
        return rawName;
    }

    /** The account codes the group holds. */
    public List<String> getAccounts() {
        return Collections.unmodifiableList(accounts);
    }

    public boolean isDemo() {
        return demo;
    }

    /** Told the account codes once they are known. */
    public interface AccountsListener {
        void accountsReceived(List accounts);
    }

    /** The listener is told the accounts at once: this group's accounts are known when it is made. */
    public void addListener(AccountsListener listener) {
        // Called at once on the caller's thread, never later.
        listener.accountsReceived(getAccounts());
    }

    /** True when the group holds the account. */
    public boolean isKnownSymbol(String code) {
        // The code is trimmed, the held accounts are not, and the comparison is case-sensitive.
        return code != null && accounts.contains(code.trim());
    }

    private static AcctUtils session() {
        return jclient.AppContext.getInstance().getAcctUtils();
    }

    /** True when the session's accounts hold the code, so it is kept whatever else says. */
    public static boolean isForced(String code) {
        AcctUtils session = session();
        // Without a session nothing is forced.
        return session != null && session.isKnownSymbol(code);
    }

    /** True for an account code the session's accounts do not hold. */
    public static boolean isRestricted(String code) {
        AcctUtils session = session();
        // Only account codes can be restricted: group names, blank codes and a missing session all
        // give false.
        return session != null && isContractName(code) && !session.isKnownSymbol(code);
    }

    /** True when the account is restricted, or its code is one the session's accounts do not hold. */
    public static boolean isRestricted(String user, AccountSpec account) {
        return account != null && (account.isRestricted() || isRestricted(account.getCode()));
    }

    /** True for a group name: a group gets a per-account clearing rule. */
    public static boolean isCobbAccount(String code) {
        return isGroupAccount(code);
    }

    // -------------------------------------------------------------------------------
    public static boolean isEmptyAccount(String code) {
        return code == null || code.trim().length() == 0;
    }

    /** True for an account code: letters, then digits. */
    public static boolean isContractName(String code) {
        // "U1234567" and "u12" match; "U12A", "1234" and "U" do not.
        return code != null && code.trim().matches("[A-Za-z]+[0-9]+");
    }

    /** True for a name that is not an account code, that is a group. */
    public static boolean isGroupAccount(String code) {
        // Blank is neither an account code nor a group.
        return !isEmptyAccount(code) && !isContractName(code);
    }

    /** True for an advisor (FA) allocation: a group or profile name rather than one account code. */
    public static boolean isFaAccount(String code) {
        return isGroupAccount(code);
    }

    /** True for an account that carries its own clearing id, so no clearing account is asked for it. */
    public static boolean isExempt(AccountSpec spec) {
        // A clearing id of only spaces counts as none.
        return spec != null && spec.getClearingId() != null && spec.getClearingId().trim().length() > 0;
    }

    /** True for a group (or other aggregate) account spec. */
    public static boolean isGroup(AccountSpec spec) {
        return spec != null && spec.isGroup();
    }

    /**
     * True when the account code matches the pattern, ignoring case; in the pattern "*" stands
     * for any run of characters and "?" for one. No pattern matches nothing.
     */
    public static boolean matches(String code, String pattern) {
        if (code == null || pattern == null || pattern.trim().length() == 0) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.trim().toCharArray()) {
            if (c == '*') {
                regex.append(".*");
            } else if (c == '?') {
                regex.append('.');
            } else {
                // Every other character is quoted, so regex signs like '.' or '+' match only
                // themselves.
                regex.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
        }
        // Example: pattern "u12*" matches "U1234" but not "XU12"; the whole code must match.
        return java.util.regex.Pattern.compile(regex.toString(), java.util.regex.Pattern.CASE_INSENSITIVE)
                .matcher(code.trim()).matches();
    }
}
