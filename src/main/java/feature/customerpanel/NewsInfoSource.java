package feature.customerpanel;

import java.util.function.Supplier;

import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;

/**
 * The text of a ticker's news indicator: the latest news item of its contract.
 */
class NewsInfoSource implements Supplier<String> {
	private final TickerColumn2 owner;

	NewsInfoSource(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	public String get()
		{
		if (owner.getRecord() == null)
			return null;
		NewsItem latest = owner.getRecord().getNews().getLatest();
		// The empty article is matched by identity; null tells the indicator there is no news.
		return latest == NewsArticleFormatter.EMPTY_ARTICLE ? null : TickerColumn2.describeNews(latest);
		}
	}
