package feature.rss;

import java.util.Comparator;

/**
 * Orders news items newest first, by the formatter's time comparison.
 */
class ArticleOrderComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		// The arguments are swapped, so a newer item sorts before an older one.
		return NewsArticleFormatter.compareByTime((NewsItem) o2, (NewsItem) o1);
	}
}
