package com.ib.nia.model.data;

import com.ib.nia.model.data.OffsetDecorator.OffsetType;

/**
 * An offset applied to the price of a contract: its kind (the key it is stored under) and its
 * value.
 */
public class PriceOffset {
	private final OffsetType type;
	private final double value;

	public PriceOffset(OffsetType type, double value) {
		this.type = type;
		this.value = value;
	}

	public OffsetType getType() {
		return type;
	}

	/**
	 * Same as getType: the offset's type is its key.
	 */
	public OffsetType getKey() {
		return type;
	}

	/**
	 * Boxed on each call; the stored double is never null.
	 */
	public Double getValue() {
		return Double.valueOf(value);
	}
}
