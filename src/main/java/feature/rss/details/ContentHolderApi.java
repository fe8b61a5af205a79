package feature.rss.details;

import feature.mt.client.rss.RssHandle;

/**
 * The content of one news story as a view uses it: its link, source and description, its pages,
 * and the listeners told when it loads.
 */
public interface ContentHolderApi {

	String getLink();

	String getSource();

	String getDescription();

	/** Receives what the news service sends for the story. */
	RssHandle getListener();

	void addListener(ContentListener l);

	void removeListener(ContentListener l);

	/**
	 * Pairs with hasNextPage, as loadPreviousPage pairs with hasPreviousPage.
	 */
	void loadNextPage();

	boolean hasNextPage();

	void loadPreviousPage();

	boolean hasPreviousPage();
}
