package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

import java.util.Collections;
import java.util.Set;

/**
 * A VOP: an option contract whose prices are taken relative to a reference future. The
 * reference future is resolved later, and a VOP with it is a copy of the VOP without it.
 */
public class VopContract extends OptionContract {

	private final FutureContract refFuture;

	public VopContract(ContractID conid, String symbol, Currency currency) {
		super(conid, symbol, currency, null, null, OptStyle.VOP);
		this.refFuture = null;
	}

	/** The VOP with its reference future. */
	public VopContract(VopContract vop, FutureContract refFuture) {
		// Conid, symbol, currency, underlying and right are copied from the unresolved VOP. Strike
		// and expiry are not carried over, so they start as NaN and 0.
		super(vop.getConid(), vop.getSymbol(), vop.getCurrency(), vop.getDirectUnderlying(), vop.getRight(),
				OptStyle.VOP);
		this.refFuture = refFuture;
	}

	/** The reference future, or null while it is not resolved. */
	public FutureContract getRefFuture() {
		return refFuture;
	}

	/** The reference futures of the VOP: the resolved one, or none yet. */
	public Set<FutureContract> getRefFutUnderlying() {
		// Both sets are immutable, so callers cannot add a future through them.
		return refFuture == null ? Collections.<FutureContract>emptySet() : Collections.singleton(refFuture);
	}
}
