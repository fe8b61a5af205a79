package feature.rss.styled;

import jclient.MarketState;

/** An entry of the list of news sources of a news browser; picking one filters the news shown. */
class NewsSourceEntry {

	/** Shown before the sources are known. */
	static final NewsSourceEntry INITIAL = new NewsSourceEntry("");
	/** No source picked: every news item is shown. */
	static final NewsSourceEntry CLEARED = new NewsSourceEntry("");
	/** Picked while the sources are listed again. */
	static final NewsSourceEntry RELOADING = new NewsSourceEntry("");

	private final String title;

	NewsSourceEntry(String title) {
		this.title = title;
	}

	String getTitle() {
		return title;
	}

	/** Whether the news of the quote pass while this entry is picked; a plain entry lets all pass. */
	boolean accepts(MarketState quote) {
		return true;
	}

	@Override
	public String toString() {
		return title;
	}
}
