package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.util.ContractKey;
import com.ib.nia.service.DataSource;
import com.ib.nia.service.DbRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * The history-DB records known by key, so that a record read back from its key is the same
 * object. "null" stands for no record.
 */
public class DbRecordRegistry {
	private static final DbRecordRegistry instance = new DbRecordRegistry();

	/**
	 * Entries are never removed here, so every record passed through toKey or fromKey stays held.
	 */
	private final Map<String, DbRecord> records = new HashMap<String, DbRecord>();

	public static DbRecordRegistry getInstance() {
		return instance;
	}

	private DbRecordRegistry() {
	}

	/** The key of the record of the curve, "null" for none. */
	public String toKey(DataSource curve) {
		return toKey(curve == null ? null : curve.getRecord());
	}

	/** The key of the record, "null" for none. */
	public synchronized String toKey(DbRecord record) {
		if (record == null)
			return "null";
		// Registering on write makes fromKey of this key return this very object, not a new one.
		records.put(record.getRecordKey(), record);
		return record.getRecordKey();
	}

	/** The record of the key, made on first use; null for "null". */
	public synchronized DbRecord fromKey(String key) {
		if (key == null || "null".equals(key))
			return null;
		DbRecord record = records.get(key);
		if (record == null) {
			// conid:id:name; the name may hold ':' itself
			String[] f = key.split(":", 3);
			// A key without a third field gets an empty name. A non-numeric id throws
			// NumberFormatException.
			record = new DbRecord(new ContractKey(ContractID.valueOf(f[0]), f.length > 2 ? f[2] : ""), Long.parseLong(f[1]));
			records.put(key, record);
		}
		return record;
	}
}
