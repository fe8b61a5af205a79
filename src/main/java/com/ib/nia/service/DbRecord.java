package com.ib.nia.service;

import com.ib.nia.omed.util.ContractKey;

/**
 * A record of the history DB: the record with an id among those of a contract. Its key is
 * "conid:id:name".
 */
public class DbRecord {
	private final ContractKey contract;
	private final long id;

	public DbRecord(ContractKey contract, long id) {
		this.contract = contract;
		this.id = id;
	}

	public ContractKey getContract() {
		return contract;
	}

	public long getId() {
		return id;
	}

	public String getKey() {
		return contract.getContractId() + ":" + id + ":" + contract.getName();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DbRecord && ((DbRecord) o).contract.equals(contract) && ((DbRecord) o).id == id;
	}

	@Override
	public int hashCode() {
		return contract.hashCode() * 31 + (int) (id ^ (id >>> 32));
	}

	@Override
	public String toString() {
		return getKey();
	}
}
