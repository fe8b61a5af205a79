package com.ib.nia.service;

import java.util.Map;

/**
 * Takes implied-vol results: data points by contract id.
 */
public interface ContractFundamentalsListener {

	void update(Map dataByContract);
}
