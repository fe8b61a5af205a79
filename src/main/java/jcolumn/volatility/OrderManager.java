package jcolumn.volatility;

import feature.selector.FeatureKey;

import jcolumn.ColumnContext;

/**
 * One category a column is offered under, with the trading feature that must be on for it.
 */
class OrderManager {
	final ColumnContext context;
	/**
	 * Null means the category is always offered.
	 */
	final FeatureKey feature;

	OrderManager(ColumnContext context, FeatureKey feature) {
		this.context = context;
		this.feature = feature;
	}
}
