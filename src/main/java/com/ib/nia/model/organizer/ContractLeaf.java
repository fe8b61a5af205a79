package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.VopContract;
import com.ib.nia.refstore.ConidKey;
import com.ib.nia.refstore.RefStoreKey;

/**
 * What an option node is priced off: its underlying, the key its underlying's reference data is
 * kept under, and for an option on a reference future (VOP) that future as its forward.
 */
public class ContractLeaf {
	private final OptionContract contract;

	public ContractLeaf(OptionContract contract) {
		this.contract = contract;
	}

	public OptionContract getContract() {
		return contract;
	}

	/** The underlying: the reference future of a VOP, else the direct underlying. */
	public Contract getUnderlying() {
		// A VOP's reference future wins over its direct underlying, so getUnderlying and
		// getForward always agree on what the option is priced off.
		Contract forward = getForward();
		return forward != null ? forward : contract.getDirectUnderlying();
	}

	/** The reference future a VOP is priced off; null for other options. */
	public Contract getForward() {
		return contract instanceof VopContract ? ((VopContract) contract).getRefFuture() : null;
	}

	/** The key of the underlying's data; the default key while the underlying is not known. */
	public RefStoreKey getRefKey() {
		Contract underlying = getUnderlying();
		// Never null: a missing underlying yields RefStoreKey.DEFAULT, so callers always get a
		// key.
		return underlying == null ? RefStoreKey.DEFAULT : new ConidKey(underlying.getConid());
	}
}
