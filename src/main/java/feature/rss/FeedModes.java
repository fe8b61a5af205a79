package feature.rss;

import feature.rss.newswire.NewsContractsSupplier;

/** The feed scope used for each page mode: live and past news. */
public final class FeedModes {

	private FeedModes() {
	}

	public static FeedScope forMode(NewsContractsSupplier.Mode mode) {
		// Each call asks PeriodSupplier anew, with the same flag for every mode.
		return PeriodSupplier.create(mode, true);
	}
}
