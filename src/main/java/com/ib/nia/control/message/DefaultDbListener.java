package com.ib.nia.control.message;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.util.ContractKey;
import com.ib.nia.service.DbListener;
import com.ib.nia.service.DbRecord;

/**
 * The listener of a DB message read back from text, where the original listener is not known: it
 * logs the replies.
 */
public class DefaultDbListener implements DbListener {

	public void pick(ContractKey contract, long[] ids) {
		// Only the number of ids is logged; null ids count as 0.
		LogWriter.Debug(this, "pick", contract, ids == null ? 0 : ids.length);
	}

	public void lookup(DbRecord record) {
		// Logs the record as it stands, null included.
		LogWriter.Debug(this, "lookup", record);
	}
}
