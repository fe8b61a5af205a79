package com.ib.jolt.ref;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A reference value of a contract, such as the yield of an underlying.
 */
public class RefEntry
{
	private final ContractID contractId;
	private final double value;

	/**
	 * Holds one contract and one value, both fixed once built.
	 */
	public RefEntry( ContractID contractId, double value )
	{
		this.contractId = contractId;
		this.value = value;
	}

	public ContractID getContractId()
	{
		return contractId;
	}

	public double getValue()
	{
		return value;
	}
}
