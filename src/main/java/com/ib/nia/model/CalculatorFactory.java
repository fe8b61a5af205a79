package com.ib.nia.model;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.OptionContract;

/**
 * Makes the pricing calculator of a contract: an option calculator set to the option's strike
 * and right for options; none for other contracts.
 */
public class CalculatorFactory {
	private static final CalculatorFactory INSTANCE = new CalculatorFactory();

	public static CalculatorFactory getInstance() {
		return INSTANCE;
	}

	private CalculatorFactory() {
	}

	/**
	 * The result type is Object: an OptionCalculator for options and null otherwise, so callers
	 * must check and cast.
	 */
	public Object createCalculator(Contract contract) {
		if (!(contract instanceof OptionContract)) {
			return null;
		}
		OptionContract option = (OptionContract) contract;
		// A fresh calculator on each call. Time, rate, underlying price and volatility must still
		// be set before compute.
		OptionCalculator calculator = new OptionCalculator();
		calculator.setStrike(option.getStrike());
		calculator.setRight(option.getRight());
		return calculator;
	}
}
