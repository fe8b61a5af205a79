/*
 * Adds an ORDER_TICKER search entry for each account field in three fixed groups, but only when
 * trading actions are permitted and the session holds the trading or the extended trading right.
 * Each entry uses the field's label as its text, a localized label for display, and a
 * TickerLocator built from the field's key.
 */
package feature.search.local.loader;

import feature.search.ProgressListener;
import feature.search.local.EntryCollector;
import feature.search.local.EntryType;
import feature.search.local.SearchEntry;
import feature.search.local.locator.TickerLocator;

import jalrotor.AccountField;
import jalrotor.AccountFields;

public class OrderTickerLoader extends AbstractSearchLoader {

	/**
	 * Overridable display label; by default the ticker text is localized.
	 */
	protected String labelFor(String orderTicker) {
		return localize(orderTicker);
	}

	public void loadSearchEntries(EntryCollector collector, ProgressListener listener) {

		boolean hasRight = session().permissions().allowsTradingAction()
				&& (session().hasTradingRight() || session().hasExtendedTradingRight());
		if (!hasRight)
			return;

		addEntries( collector, AccountFields.FIRST_GROUP);
		addEntries( collector, AccountFields.SECOND_GROUP);
		addEntries( collector, AccountFields.THIRD_GROUP);
	}

	private void addEntries(EntryCollector collector, AccountField[] ids) {
		for (int j = 0; j < ids.length; j++) {
			String ticker = ids[j].getLabel();
			collector.add( new SearchEntry(EntryType.ORDER_TICKER, ticker, labelFor(ticker),
					new TickerLocator(ids[j].getKey())));
		}
	}

}
