package feature.rss.newswire;

import belvalio.NewswirePageContent;

/** Binds the page once the filtered content is ready. */
class ContentLoader implements feature.rss.PageContentCallback {
	final NewswirePanel panel;
	final NewswirePageContent content;

	ContentLoader(NewswirePanel panel, NewswirePageContent content) {
		this.panel = panel;
		this.content = content;
	}

	public void contentReady(NewswirePageContent pageContent) {
		// The content passed in is bound, not the one given to the constructor.
		panel.getBinder().refreshContent(pageContent, true);
	}
}
