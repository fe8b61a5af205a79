package com.ib.nia.refstore;

/**
 * Which curve of a reference value is meant: the one received (original) or the one the user
 * adjusted.
 */
public enum CurveType {
	/**
	 * Declared in this order, so ORIGINAL has ordinal 0 and ADJUSTED 1.
	 */
	ORIGINAL,
	ADJUSTED
}
