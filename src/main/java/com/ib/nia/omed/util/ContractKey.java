/*
 * Pairs a contract ID with a display name for use as a map or set key by ID alone: keys with equal
 * IDs but different names are equal, and the hash is the conid.
 */
package com.ib.nia.omed.util;

import com.ib.jolt.ref.contract.ContractID;

public class ContractKey {
	private final ContractID contractId;
	private final String name;

	public ContractKey(ContractID contractId, String name) {
		this.contractId = contractId;
		this.name = name;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public String getName() {
		return name;
	}

	public int hashCode() {
		return contractId.getConid();
	}

	public boolean equals(Object object) {
		return object == this || object != null && object instanceof ContractKey && contractId.equals(((ContractKey) object).contractId);
	}

	public String toString() {
		return contractId + "/" + name;
	}
}
