package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * A contract priced off another one, its direct underlying. The underlying may be replaced by the
 * stored instance of the same contract once that is known.
 */
public class DervContract extends Contract {

	private Contract undContract;

	public DervContract(ContractID conid, String symbol, AssetType assetType, Currency currency, Contract undContract) {
		super(conid, symbol, assetType, currency);
		this.undContract = undContract;
	}

	/** The contract this one is priced off, or null while it is not known. */
	public Contract getDirectUnderlying() {
		return undContract;
	}

	/**
	 * This can replace the underlying with the stored instance of the same contract. Setting null
	 * makes isDerivative false again.
	 */
	public void setUndContract(Contract undContract) {
		this.undContract = undContract;
	}

	/** The root of the chain of direct underlyings: the first one that is not a derivative. */
	public Contract getGenericUltimateUnderlying() {
		Contract c = undContract;
		// A null link ends the walk, so an unknown underlying anywhere in the chain gives null.
		// The cast assumes every contract answering true to isDerivative is a DervContract.
		while (c != null && c.isDerivative()) {
			c = ((DervContract) c).getDirectUnderlying();
		}
		return c;
	}

	/** A derivative counts as one only once its underlying is known, so the chain can be walked. */
	@Override
	public boolean isDerivative() {
		return undContract != null;
	}
}
