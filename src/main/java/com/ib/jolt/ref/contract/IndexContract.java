package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

import java.util.List;

/**
 * An index. Its price may be referred to one of the contracts that can stand for it (for example
 * its futures); those are kept as the possible reference contracts.
 */
public class IndexContract extends Contract {

	/**
	 * The list is held as given, so later changes by the caller show through the getter.
	 */
	private final List possibleReferenceContracts;

	public IndexContract(ContractID conid, String symbol, Currency currency, List possibleReferenceContracts) {
		super(conid, symbol, AssetType.IND, currency);
		this.possibleReferenceContracts = possibleReferenceContracts;
	}

	/** The contracts the index can be referred to, or null when there are none. */
	public List getPossibleReferenceContracts() {
		return possibleReferenceContracts;
	}
}
