package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A service bound to the model data (calculation parameters) of one contract.
 */
public class DataBoundService extends PricingService {

	private final ContractID conid;
	private final Object block;

	public DataBoundService(ContractID conid) {
		this(conid, null);
	}

	/** A service whose results are held back (blocked) while the block is set. */
	public DataBoundService(ContractID conid, Object block) {
		this.conid = conid;
		this.block = block;
	}

	/** The contract whose model data the service is bound to. */
	public ContractID getValue() {
		return conid;
	}

	public Object getBlock() {
		return block;
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.DATA_BOUND;
	}
}
