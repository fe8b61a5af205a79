package feature.rss;

import feature.rss.newswire.NewsContractsSupplier;

/**
 * What a feed covers: the page mode it serves and whether it loads past news as well as live
 * news. A FILTERED feed is driven by its filter, every other feed by its contracts.
 */
public final class FeedScope {

	/**
	 * A null mode counts as contract based, like every mode but FILTERED.
	 */
	public static final FeedScope DEFAULT = new FeedScope(null, true);

	private final NewsContractsSupplier.Mode mode;
	private final boolean history;

	FeedScope(NewsContractsSupplier.Mode mode, boolean history) {
		this.mode = mode;
		this.history = history;
	}

	public NewsContractsSupplier.Mode getMode() {
		return mode;
	}

	public boolean isHistory() {
		return history;
	}

	public boolean isContractBased() {
		return mode != NewsContractsSupplier.Mode.FILTERED;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FeedScope)) {
			return false;
		}
		FeedScope other = (FeedScope) o;
		return mode == other.mode && history == other.history;
	}

	@Override
	public int hashCode() {
		// Consistent with equals; e.g. a null mode with history hashes to 1.
		return (mode == null ? 0 : mode.hashCode()) * 2 + (history ? 1 : 0);
	}

	@Override
	public String toString() {
		return "FeedScope[" + mode + (history ? ", history" : "") + "]";
	}
}
