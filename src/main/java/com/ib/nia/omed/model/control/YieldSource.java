package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.omed.model.InterestRateTableModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The model yields by currency: one table model of the contracts of each currency, made on first
 * request and kept.
 */
public class YieldSource {
	private final Map<Currency, InterestRateTableModel> yields = new HashMap<Currency, InterestRateTableModel>();

	/**
	 * Synchronized so two threads asking for the same new currency get one model, not two.
	 */
	public synchronized InterestRateTableModel getYield(Currency currency) {
		InterestRateTableModel model = yields.get(currency);
		if (model == null) {
			model = new InterestRateTableModel(currency);
			yields.put(currency, model);
		}
		return model;
	}
}
