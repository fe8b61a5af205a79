package feature.rss.styled;

import feature.rss.RssSubscription;

/** What a news browser shows: the feed and the source entry picked as filter. */
class DebuggableComponent {

	/**
	 * Null until a feed is set.
	 */
	private RssSubscription source;
	/**
	 * Never null: it starts as CLEARED, and setFilter turns null back into CLEARED.
	 */
	private NewsSourceEntry filter = NewsSourceEntry.CLEARED;

	static DebuggableComponent create() {
		return new DebuggableComponent();
	}

	RssSubscription getSource() {
		return source;
	}

	void setSource(RssSubscription source) {
		this.source = source;
	}

	NewsSourceEntry getFilter() {
		return filter;
	}

	/** Null clears the filter. */
	void setFilter(NewsSourceEntry filter) {
		this.filter = filter == null ? NewsSourceEntry.CLEARED : filter;
	}
}
