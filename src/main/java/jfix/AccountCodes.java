package jfix;

/**
 * Tells account codes from the names of account groups: an account code is letters followed by
 * digits; any other name is a group's.
 */
public final class AccountCodes {
    private AccountCodes() { }

    public static boolean isGroupCode(String code) {
        // Not trimmed, unlike AcctUtils.isContractName: " U12" counts as a group name here.
        return code != null && code.length() > 0 && !code.matches("[A-Za-z]+[0-9]+");
    }
}
