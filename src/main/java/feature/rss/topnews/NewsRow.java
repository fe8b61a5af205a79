package feature.rss.topnews;

import feature.rss.newswire.NewsSelection;

/**
 * A row of the top news table as a source of news: the provider it came from and the news
 * selection (contracts) it opens.
 */
class NewsRow {
	private final String provider;
	private final NewsSelection selection;

	NewsRow(String provider, NewsSelection selection) {
		this.provider = provider;
		// May be null, e.g. for a story row whose item is missing.
		this.selection = selection;
	}

	static String getProvider(NewsRow row) {
		// The row must not be null; these accessors do not check it.
		return row.provider;
	}

	static NewsSelection getSelection(NewsRow row) {
		return row.selection;
	}
}
