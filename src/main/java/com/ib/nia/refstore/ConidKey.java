package com.ib.nia.refstore;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The key of reference data kept for one contract, such as the underlying an option is priced
 * off.
 */
public class ConidKey extends RefStoreKey {
	private final ContractID conid;

	public ConidKey(ContractID conid) {
		// The name is the conid's string form; a null conid gives the name "null".
		super(String.valueOf(conid));
		this.conid = conid;
	}

	public ContractID getConid() {
		return conid;
	}
}
