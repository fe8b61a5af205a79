package feature.rss;

/** Told when the status of a news source changes. */
public interface SourceListener {

	/**
	 * Called from setStatus, after the new status is stored.
	 */
	void onSourceChanged(FeedSource source);
}
