package com.ib.nia.service;

import com.ib.nia.omed.util.ContractKey;

/**
 * Takes the history-DB replies: the record ids picked for a contract, and a record looked up.
 */
public interface DbListener {

	/**
	 * ids holds the record ids picked for the contract.
	 */
	void pick(ContractKey contract, long[] ids);

	void lookup(DbRecord record);
}
