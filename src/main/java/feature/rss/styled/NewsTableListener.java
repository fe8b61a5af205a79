package feature.rss.styled;

/** An entry was picked in the source list of the news browser: its news are shown. */
class NewsTableListener {

	final NewsBrowserPanel panel;

	NewsTableListener(NewsBrowserPanel panel) {
		this.panel = panel;
	}

	void onEntrySelected(NewsSourceEntry entry) {
		// The entry is never null when it comes from NewsTable.
		NewsBrowserPanel.filterBy(panel, entry);
	}
}
