package feature.mt.shared.reuters;

import feature.rss.NewsIndex;

/**
 * A reply of the news middle tier: the number of headlines it reports, the headlines as received
 * and their items filed by tag.
 */
public class NewsReply {

	private final int count;
	private final HeadlineList headlines;
	private final NewsIndex entries;

	/**
	 * count is the figure the reply reports, and nothing here ties it to the size of headlines.
	 */
	public NewsReply(int count, HeadlineList headlines, NewsIndex entries) {
		this.count = count;
		this.headlines = headlines;
		this.entries = entries;
	}

	public int getCount() {
		return count;
	}

	public HeadlineList getHeadlines() {
		return headlines;
	}

	public NewsIndex getEntries() {
		return entries;
	}

	@Override
	public String toString() {
		return "NewsReply[count=" + count + " headlines=" + headlines + "]";
	}
}
