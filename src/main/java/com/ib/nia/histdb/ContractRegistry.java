package com.ib.nia.histdb;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.util.ContractKey;

/**
 * Writes the contract keys of the history DB as "conid:name" and reads them back.
 */
public class ContractRegistry {
	private static final ContractRegistry instance = new ContractRegistry();

	public static ContractRegistry getInstance() {
		return instance;
	}

	private ContractRegistry() {
	}

	public String toKey(ContractKey contract) {
		return contract.getContractId() + ":" + contract.getName();
	}

	public ContractKey fromKey(String key) {
		// Splits at the first ':' only, so a name may hold ':' itself. A key without ':' gets an
		// empty name.
		String[] f = key.split(":", 2);
		return new ContractKey(ContractID.valueOf(f[0]), f.length > 1 ? f[1] : "");
	}
}
