package com.ib.nia.service;

import com.ib.nia.omed.util.ContractKey;

import java.math.BigDecimal;

/**
 * A record of the history DB: the record with an id (its time stamp) among those of a contract,
 * and the volatility figures it holds. Its registry key is "conid:id:name".
 */
public class DbRecord {
	private final ContractKey contract;
	private final long id;
	/**
	 * Never null, because the setter turns null into an empty array.
	 */
	private BigDecimal[] decimals = new BigDecimal[0];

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

	/** The id of the record, which orders the records of a contract by time. */
	public long getKey() {
		return id;
	}

	public String getRecordKey() {
		// For example, contract id 5, id 7 and name X give "5:7:X".
		return contract.getContractId() + ":" + id + ":" + contract.getName();
	}

	/** The figures the record holds, per year. */
	public synchronized BigDecimal[] getDecimals() {
		// The array itself is handed out, not a copy, so changes to it show in the record.
		return decimals;
	}

	public synchronized void setDecimals(BigDecimal[] decimals) {
		this.decimals = decimals == null ? new BigDecimal[0] : decimals;
	}

	/** A stored figure as a volatility per year; the figures are stored as they are. */
	public double convert(double stored) {
		return stored;
	}

	@Override
	public boolean equals(Object o) {
		// Equality is on contract and id only; the figures play no part.
		return o instanceof DbRecord && ((DbRecord) o).contract.equals(contract) && ((DbRecord) o).id == id;
	}

	@Override
	public int hashCode() {
		// The long id is folded into an int by XOR of its two halves, matching equals.
		return contract.hashCode() * 31 + (int) (id ^ (id >>> 32));
	}

	@Override
	public String toString() {
		return getRecordKey();
	}
}
