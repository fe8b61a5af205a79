package jcolumn.volatility;

import jclient.AppContext;

import jcolumn.ColumnContext;
import jcolumn.ColumnScope;

/**
 * The scope of a column offered under several categories, each gated by its own trading
 * feature: once the session is known, the categories whose feature is off are dropped.
 */
class ChartOrder extends ColumnScope {
	private final OrderManager[] entries;

	ChartOrder(OrderManager[] entries) {
		super(contextsOf(entries));
		// The array is cloned so later changes to the caller's array do not change what attach
		// checks.
		this.entries = entries.clone();
	}

	private static ColumnContext[] contextsOf(OrderManager[] entries) {
		ColumnContext[] contexts = new ColumnContext[entries.length];
		for (int i = 0; i < entries.length; i++) {
			// Contexts keep the order of the entries, so entries[i] gates contexts[i].
			contexts[i] = entries[i].context;
		}
		return contexts;
	}

	@Override
	public void attach(AppContext app) {
		// Without an app or its features, nothing is removed and every category stays offered.
		if (app == null || app.getFeatures() == null) {
			return;
		}
		for (int i = 0; i < entries.length; i++) {
			// An entry without a feature is never removed.
			if (entries[i].feature != null && !app.getFeatures().isEnabled(entries[i].feature)) {
				remove(entries[i].context);
			}
		}
	}
}
