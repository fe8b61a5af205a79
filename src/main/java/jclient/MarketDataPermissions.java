package jclient;

import java.util.HashMap;
import java.util.Map;

import jclient.record.PermissionRecord;

/** The market data permissions of the session, by conid, as the permission responses report them. */
public class MarketDataPermissions {

    /**
     * Conid to its latest record; every access holds this object's lock.
     */
    private final Map<Integer, PermissionRecord> records = new HashMap<Integer, PermissionRecord>();

    public synchronized void put(int conid, PermissionRecord record) {
        // A later record for the same conid replaces the earlier one.
        records.put(Integer.valueOf(conid), record);
    }

    public synchronized PermissionRecord get(int conid) {
        return records.get(Integer.valueOf(conid));
    }

    /** True once a permission response allowed the contract's data. */
    public synchronized boolean isPermitted(Contract2 contract) {
        PermissionRecord record = records.get(Integer.valueOf(contract.getConid()));
        // A contract with no record yet counts as not permitted.
        return record != null && record.isPermitted();
    }
}
