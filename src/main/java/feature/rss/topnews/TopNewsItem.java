package feature.rss.topnews;

import feature.rss.NewsItem;

/**
 * One ranked entry of the top news: its rank and the news item shown there.
 */
public class TopNewsItem {

	private final int rank;
	private final NewsItem item;

	public TopNewsItem(int rank, NewsItem item) {
		this.rank = rank;
		// May be null; TopNewsRow checks for a missing item.
		this.item = item;
	}

	public int getRank() {
		return rank;
	}

	public NewsItem getItem() {
		return item;
	}

	@Override
	public String toString() {
		// For example "TopNewsItem[3 " followed by the item's text and "]".
		return "TopNewsItem[" + rank + " " + item + "]";
	}
}
