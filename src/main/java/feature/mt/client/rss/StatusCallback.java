package feature.mt.client.rss;

import feature.mt.shared.reuters.NewsReply;

/**
 * Receives the reply to a request for the status of a feed's news subscription, or the error text when it failed.
 */
public interface StatusCallback {

	/**
	 * Not a TickBase, so it cannot be passed where a request receiver is expected.
	 */
	void onReply(NewsReply reply);

	void onError(String message);
}
