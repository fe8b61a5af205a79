package feature.rss;

import feature.rss.newswire.NewsContractsSupplier;

/** Gives the scope of a feed for a page mode, with or without past news. */
public final class PeriodSupplier {

	private PeriodSupplier() {
	}

	public static FeedScope create(NewsContractsSupplier.Mode mode, boolean history) {
		// A new scope is made on every call.
		return new FeedScope(mode, history);
	}
}
