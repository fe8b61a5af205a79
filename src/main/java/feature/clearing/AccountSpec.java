package feature.clearing;

import jfix.AcctUtils;

/**
 * The state code of an FA account or group name, as clearing options carry it.
 */
class AccountSpec {

    static final int ALL = 19;
    static final int ACCOUNT = 20;
    static final int GROUP = 30;

    /** 19 for "All", 20 for an account code, 30 for a group name. */
    static int codeOf(String name) {
        // "All" is tested first, so it is never checked as a contract name.
        if ("All".equals(name)) {
            return ALL;
        }
        // Any other name that is not a contract name counts as a group name.
        return AcctUtils.isContractName(name) ? ACCOUNT : GROUP;
    }
}
