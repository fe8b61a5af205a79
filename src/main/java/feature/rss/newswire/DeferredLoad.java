package feature.rss.newswire;

import feature.rss.NewsSubscription;

/** Selects a subscription that already holds news, after the panel is built. */
class DeferredLoad implements Runnable {

	final NewswirePanel panel;
	final NewsSubscription subscription;

	DeferredLoad(NewswirePanel panel, NewsSubscription subscription) {
		this.panel = panel;
		this.subscription = subscription;
	}

	public void run() {
		// Run after construction so the selection reaches a fully built panel.
		panel.selectFeed(subscription);
	}
}
