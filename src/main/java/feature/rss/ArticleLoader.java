package feature.rss;

/**
 * Loads the article of a news item and hands its text or address to the listener.
 */
public interface ArticleLoader {

	/**
	 * The outcome comes through the listener, not as a return value.
	 */
	void load(FontListener listener);
}
