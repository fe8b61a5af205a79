package com.ib.nia.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The implied-vol service: it keeps the latest implied-vol results by contract.
 */
public class ContractFundamentalsService extends PricingService {

	private Map dataByContract = new HashMap();

	public ContractFundamentalsService() {
	}

	/** Takes the implied-vol results by contract. */
	public synchronized void update(Map dataByContract) {
		this.dataByContract = new HashMap(dataByContract);
	}

	public synchronized Map getData() {
		return new HashMap(dataByContract);
	}

	@Override
	public ServiceType getServiceType() {
		return ServiceType.CONTRACT_FUNDAMENTALS;
	}
}
