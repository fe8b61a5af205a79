package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * A future contract.
 */
public class FutureContract extends Contract {

	/**
	 * The asset type is always FUT, and no underlying is kept.
	 */
	public FutureContract(ContractID conid, String symbol, Currency currency) {
		super(conid, symbol, AssetType.FUT, currency);
	}
}
