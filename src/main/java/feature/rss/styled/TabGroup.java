package feature.rss.styled;

import feature.rss.browser.RssBrowser;

import trader.configuration.IContentListener;

/** The news configuration changed: the browser takes its layout and sources again. */
class TabGroup implements IContentListener {

	final NewsBrowserPanel panel;
	final RssBrowser browser;

	TabGroup(NewsBrowserPanel panel, RssBrowser browser) {
		this.panel = panel;
		this.browser = browser;
	}

	public void onConfigurationChanged() {
		// Any configuration change refreshes the panel from the browser; the change itself is not
		// inspected.
		NewsBrowserPanel.refreshFromContext(panel, browser);
	}
}
