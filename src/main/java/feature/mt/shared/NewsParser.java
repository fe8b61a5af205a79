package feature.mt.shared;

import feature.rss.NewsItem2;

import jutils.StringUtils;

/**
 * Rules shared by the news readers: the expiry of temporary items and the priority that some
 * providers carry at the end of a story id, after the last colon.
 */
public class NewsParser {

	protected NewsParser() {
	}

	/** A temporary item is expired once its expiry time has passed. */
	public static boolean isExpired(NewsItem2 item) {
		// An expiry equal to the current time already counts as expired.
		return item.hasExpiry() && item.getExpiry() <= System.currentTimeMillis();
	}

	/** Providers whose story ids end in a priority; every named provider does. */
	public static boolean supportsPriority(String providerCode) {
		return StringUtils.isNotEmpty(providerCode);
	}

	/** The number after the last colon of the id, or 0 when there is none. */
	public static int getPriority(String id) {
		// The id must not be null.
		int colon = id.lastIndexOf(':');
		// A trailing colon gives 0, so an empty text is never parsed. For example, "EQ:12" gives
		// 12, "EQ: 3" gives 3 after the trim, and "EQ:x" gives 0.
		if (colon < 0 || colon == id.length() - 1) {
			return 0;
		}
		try {
			return Integer.parseInt(id.substring(colon + 1).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
