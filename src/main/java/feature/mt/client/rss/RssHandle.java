package feature.mt.client.rss;

import feature.mt.shared.reuters.ReutersItem;

/**
 * Receives what a news content request brings: the story, its PDF bytes, the file it was saved
 * to, or the error.
 */
public interface RssHandle {

	/**
	 * Each outcome has its own method, so an implementation has to provide all four.
	 */
	void onItem(ReutersItem item);

	void onPdf(byte[] pdf);

	void onFile(String fileName);

	void onError(String message);
}
