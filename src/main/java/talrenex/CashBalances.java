package talrenex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

/**
 * The cash balances of the session's accounts, one per account and id, made on first use.
 */
public class CashBalances {
    // "account/id" -> NewswireOwner
    private final Map balances = new ConcurrentHashMap();

    public AccountBalance balanceFor(AccountSpec account, String id) {
        String key = account.getName() + "/" + id;
        AccountBalance balance = (AccountBalance) balances.get(key);
        // Double-checked: the lock is taken only on a miss, and the second get under it keeps two
        // threads from making two balances for one key.
        if (balance == null) {
            synchronized (balances) {
                balance = (AccountBalance) balances.get(key);
                if (balance == null) {
                    balance = new NewswireOwner(account, id);
                    balances.put(key, balance);
                }
            }
        }
        return balance;
    }
}
