package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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

    // -------------------------------------------------------------------------------
    public static boolean isEmptyAccount(String code) {
        return code == null || code.trim().length() == 0;
    }

    /** True for an account code: letters, then digits. */
    public static boolean isContractName(String code) {
        return code != null && code.trim().matches("[A-Za-z]+[0-9]+");
    }

    /** True for a name that is not an account code, that is a group. */
    public static boolean isGroupAccount(String code) {
        return !isEmptyAccount(code) && !isContractName(code);
    }
}
