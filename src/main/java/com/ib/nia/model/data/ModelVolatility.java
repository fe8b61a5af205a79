package com.ib.nia.model.data;

/**
 * The volatility a model prices an option with, and where it came from.
 */
public class ModelVolatility {

	/** Where a volatility comes from. */
	public enum VolSource {
		/** implied from the option's market price */
		IV,
		/** the model's volatility curve */
		MODEL,
		/** set by an option scenario analysis */
		OSA
	}
}
