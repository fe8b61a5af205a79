package jclient;

import java.util.HashMap;
import java.util.Map;

import jfix.RoeAccount;

/**
 * Returned by {@link ClientControl#accounts()}: the ROE accounts by the account they belong to.
 */
public class ClientControlAccounts {
    private final Map<String, RoeAccount> byAccount = new HashMap<String, RoeAccount>();

    public void put(String account, RoeAccount roe) {
        byAccount.put(account, roe);
    }

    /** The ROE account of the account, or null. */
    public RoeAccount find(String account) {
        // A null account gives null without a lookup.
        return account == null ? null : byAccount.get(account);
    }
}
