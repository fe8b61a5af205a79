package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

import java.util.Map;

/**
 * A pricing service that takes the risk-feed pricings: by portfolio name, the pricing data of
 * each contract.
 */
public interface JalvaTraPricingService {

	/**
	 * The outer key is the portfolio name; the inner map gives each contract's pricing data.
	 */
	void applyPricings(Map<String, Map<ContractID, PricingData>> pricings);
}
