package feature.rss.styled;

import feature.rss.newswire.NewsSelection;

import jclient.MarketState;

/** The entry of a newswire source. */
class ColumnOwner extends NewsSourceEntry {

	final NewsSelection selection;

	ColumnOwner(String title, NewsSelection selection) {
		super(title);
		this.selection = selection;
	}

	/** The news of a quote pass when the source covers its contract; a source of no conids covers all. */
	@Override
	boolean accepts(MarketState quote) {
		// A null set and an empty set both mean every contract passes.
		java.util.Set conids = selection.getConids();
		// The set is compared by equals, so it must hold Integer conids; Long values would never
		// match.
		return conids == null || conids.isEmpty() || conids.contains(Integer.valueOf(quote.getConid()));
	}
}
