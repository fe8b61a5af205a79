package talrenex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

import app.brabeto.Contract2;

/**
 * Finds the position entry of an account in a contract, creating it on first use, so every group
 * that holds the account sees the same entry.
 */
public class SpecResolver {
    // "account/conid" -> PositionEntry
    private final Map entries = new ConcurrentHashMap();

    public PositionEntry resolve(AccountSpec spec, int conid, Contract2 contract) {
        return entry(spec, conid);
    }

    public PositionEntry resolveChameleon(ChameleonAccount account, int conid, Contract2 contract) {
        return entry(new AccountSpec(account.getAccountName()), conid);
    }

    private PositionEntry entry(AccountSpec spec, int conid) {
        // One key per account and contract; for example account "ACC1" and conid 42 give
        // "ACC1/42". The same pair always finds the same entry.
        String key = spec.getName() + "/" + conid;
        // This read takes no lock because the map is concurrent. The lock is only taken when the
        // entry is missing.
        PositionEntry entry = (PositionEntry) entries.get(key);
        if (entry == null) {
            synchronized (entries) {
                // Read again under the lock so two threads that both missed create only one entry.
                // The thread that loses the race returns the entry the winner stored.
                entry = (PositionEntry) entries.get(key);
                if (entry == null) {
                    entry = new PositionEntry(spec, conid, (core.ShellContract) null, false);
                    entries.put(key, entry);
                }
            }
        }
        return entry;
    }

    /** The positions with each entry once, in their first order. */
    public List mergePositions(List positions) {
        // A LinkedHashMap keeps first-insertion order, and putting a duplicate (by equals) leaves
        // its place unchanged.
        Map seen = new LinkedHashMap();
        for (Object p : positions) {
            seen.put(p, p);
        }
        // Returns a new list, so the input is never changed. An empty input gives an empty list.
        return new ArrayList(seen.keySet());
    }
}
