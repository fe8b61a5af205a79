package feature.company.fundamentals.ui;

import belvalio.AbstractContent;
import belvalio.IContentProvider;

/**
 * Gives the content the fundamentals page was opened with.
 */
class ContentProviderImpl implements IContentProvider {
	final FundamentalsPanel4 panel;

	ContentProviderImpl(FundamentalsPanel4 panel) {
		this.panel = panel;
	}

	/**
	 * Asked on every call, so it returns the page's content as it is at that moment.
	 */
	public AbstractContent getContent() {
		return FundamentalsPanel4.contentOf(panel);
	}
}
