package com.ib.nia.model.data;

/**
 * The kinds of price offset: a percentage of the price or an absolute amount.
 */
public interface OffsetDecorator {

	/**
	 * Percentage is a share of the price, and Absolute is an amount in price units.
	 */
	enum OffsetType {
		Percentage,
		Absolute
	}
}
