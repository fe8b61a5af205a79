package com.ib.nia.service;

/**
 * The implied-vol service as it is read back from text, with no contracts of its own.
 */
public class ContractFundamentalsService extends ContractFundamentalsListener {

	public ContractFundamentalsService() {
		// The contract list starts empty.
		super();
	}
}
