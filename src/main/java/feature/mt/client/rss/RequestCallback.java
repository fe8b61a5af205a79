package feature.mt.client.rss;

import feature.rss.FeedSource;

/**
 * An outstanding request of a feed to the news service; a released request drops its reply.
 */
public abstract class RequestCallback {

	private final FeedSource source;
	private volatile boolean cancelled;

	protected RequestCallback(FeedSource source) {
		this.source = source;
	}

	public FeedSource getSource() {
		return source;
	}

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
