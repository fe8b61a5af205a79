package com.ib.nia.omed.model;

/**
 * How a volatility chart puts its axes: volatility over strike, or (inverted) strike over
 * volatility.
 */
public enum ChartType {
	VOLA_TO_STRIKE,
	/**
	 * The inverted layout: strike over volatility.
	 */
	STRIKE_TO_VOLUME
}
