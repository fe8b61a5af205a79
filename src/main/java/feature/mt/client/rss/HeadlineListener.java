package feature.mt.client.rss;

import feature.mt.TickBase;

/**
 * Receives the headline text of a chains reply; null when the body went to a stream.
 */
public interface HeadlineListener extends TickBase {

	/**
	 * A null headline is not a failure; failures arrive through onError.
	 */
	void onResult(String headline);
}
