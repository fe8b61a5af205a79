package com.ib.nia.omed.model.control;

/**
 * Told when the base value of a volatility curve (its reference strike) changes.
 * <p>
 * The views know this call under two names; the first hands on to the second, which does
 * nothing, so a view implements either.
 */
public interface DataListener {

	/**
	 * @param base       the base value
	 * @param percentage the base value as a percentage of the reference price, or null
	 */
	default void onBaseValueChanged(Double base, Double percentage) {
		// Overriding this without handing on keeps updateValues from being called. percentage may
		// arrive null.
		updateValues(base, percentage);
	}

	default void updateValues(Double base, Double percentage) {
	}
}
