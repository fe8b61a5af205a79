package feature.rss.topnews;

import feature.rss.NewsItem;
import feature.rss.newswire.NewsSelection;

/**
 * One line of the top news table: a ranked story, or a status text ("loading", "no news") that
 * takes the whole line. The story's text is loaded on demand, the first time a tooltip is asked
 * for.
 */
class TopNewsRow extends NewsRow {
	private final int rank;
	private final NewsItem item;
	private final String rawText;
	private final boolean topic;
	/**
	 * Volatile because ContentLoadTask writes it off the event thread while the event thread reads
	 * it.
	 */
	private volatile String content;

	/** A ranked story of the provider. */
	TopNewsRow(String provider, TopNewsItem entry, boolean topic) {
		// The selection comes from the item's newswire, and is null when the entry has no item.
		super(provider, entry.getItem() == null ? null : entry.getItem().getNewswire());
		this.rank = entry.getRank();
		this.item = entry.getItem();
		// Taken at construction; an empty string when there is no item.
		this.rawText = item == null ? "" : item.getHeadline();
		this.topic = topic;
	}

	/** A status line without a story. */
	TopNewsRow(String provider, String statusText, NewsSelection selection) {
		super(provider, selection);
		// Status rows have rank 0, no item, and are never topics.
		this.rank = 0;
		this.item = null;
		this.rawText = statusText;
		this.topic = false;
	}

	int getRank() {
		return rank;
	}

	String getRawText() {
		return rawText;
	}

	String getHeadline() {
		// Status rows show their status text in place of a headline.
		return item == null ? rawText : item.getHeadline();
	}

	boolean isTopic() {
		return topic;
	}

	boolean isHighlighted() {
		return item != null && item.isHighlighted();
	}

	NewsItem getItem() {
		return item;
	}

	boolean isContentLoaded() {
		// An empty string counts as loaded.
		return content != null;
	}

	String getContent() {
		return content;
	}

	void setContent(String content) {
		this.content = content;
	}
}
