package feature.rss.newswire;

/**
 * The page that shows a newswire table; the table asks it for more news when the load-more row is
 * clicked.
 */
public interface NewsPageContext {

	/**
	 * Called when the table's load-more row is clicked.
	 */
	void loadMore();

	/** How the page lays out its news. */
	String getLayoutState();
}
