package feature.rss.details;

import feature.mt.Message;
import feature.mt.shared.reuters.ReutersItem;

/**
 * Finishes loading a research story once the news wire runs it: the headline is shown and the
 * related topics are fetched.
 */
class ReutersLoad implements Runnable {
	final NewsreadContentHolder holder;
	final ReutersItem body;

	ReutersLoad(NewsreadContentHolder holder, ReutersItem body) {
		this.holder = holder;
		this.body = body;
	}

	public void run() {
		// The key message is built from the item's headline; applyTopicsOf then goes on to fetch
		// the related topics.
		NewsreadContentHolder.applyTopicsOf(holder, body, new Message(body.getHeadline()));
	}
}
