package feature.rss;

/**
 * The shared list handed out for tags that hold no news: it stays empty, whatever is added.
 */
class ItemChangeHandler extends FeedItemList {

	@Override
	public int addNews(NewsTag tag, NewsSet news) {
		// It returns 0 so callers count no stored items; the list stays empty.
		return 0;
	}

	@Override
	public int addItems(NewsTag tag, FeedItemList other) {
		return 0;
	}

	@Override
	public void addItem(NewsTag tag, NewsItem item) {
	}
}
