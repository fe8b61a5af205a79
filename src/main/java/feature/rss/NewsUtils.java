package feature.rss;

import java.util.Date;

/**
 * The news helpers under the name the chart code uses; they all live in NewsArticleFormatter.
 */
public final class NewsUtils {

	private NewsUtils() {
	}

	/**
	 * Every helper forwards unchanged, so behavior lives in NewsArticleFormatter.
	 */
	public static boolean isNewsEnabled() {
		return NewsArticleFormatter.isNewsEnabled();
	}

	public static boolean isUnread(NewsItem item) {
		return NewsArticleFormatter.isUnread(item);
	}

	public static void appendIconIfEnabled(StringBuilder sb, NewsRow row) {
		NewsArticleFormatter.appendIconIfEnabled(sb, row);
	}

	public static void compactFontTags(StringBuilder sb) {
		NewsArticleFormatter.compactFontTags(sb);
	}

	public static void insertLineBreaks(StringBuilder text, int begin, int end) {
		NewsArticleFormatter.insertLineBreaks(text, begin, end);
	}

	public static String formatRelativeTime(Date when) {
		return NewsArticleFormatter.formatRelativeTime(when);
	}
}
