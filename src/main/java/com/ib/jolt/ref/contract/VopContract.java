package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * A VOP: an option contract whose prices are taken relative to a reference future. The
 * reference future is resolved later, and a VOP with it is a copy of the VOP without it.
 */
public class VopContract extends Contract {

	private final FutureContract refFuture;

	public VopContract(ContractID conid, String symbol, Currency currency) {
		super(conid, symbol, AssetType.OPT, currency);
		this.refFuture = null;
	}

	/** The VOP with its reference future. */
	public VopContract(VopContract vop, FutureContract refFuture) {
		super(vop.getConid(), vop.getSymbol(), vop.getAssetType(), vop.getCurrency());
		this.refFuture = refFuture;
	}

	/** The reference future, or null while it is not resolved. */
	public FutureContract getRefFuture() {
		return refFuture;
	}
}
