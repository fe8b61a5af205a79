package feature.rss.styled;

import feature.rss.FeedSource;
import feature.rss.SourceListener;

/** The state of the browser's feed changed: the header shows it. */
class ContractFundamentalsListener implements SourceListener {

	final NewsBrowserPanel panel;

	ContractFundamentalsListener(NewsBrowserPanel panel) {
		this.panel = panel;
	}

	public void onSourceChanged(FeedSource source) {
		// The changed source is not passed on; only this panel's header is refreshed.
		NewsBrowserPanel.refreshSource(panel);
	}
}
