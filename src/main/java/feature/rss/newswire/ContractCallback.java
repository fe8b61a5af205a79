package feature.rss.newswire;

import feature.rss.FeedSource;

import jclient.Contract2;

/** A contract added to the page's feed gets the news tick listener and a new title. */
class ContractCallback implements feature.rss.NewsStore.AddCallback {
	final NewswirePanel panel;

	ContractCallback(NewswirePanel panel) {
		this.panel = panel;
	}

	public void contractAdded(FeedSource feed, Contract2 contract) {
		// Only the feed shown gets tick listeners; the title is refreshed for any feed.
		if (feed == panel.getSelection()) {
			panel.addTickListeners(feed);
		}
		panel.refreshTitle();
	}
}
