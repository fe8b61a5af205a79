package feature.rss.newswire;

import java.util.Set;

import feature.rss.PageContentCallback;
import feature.rss.browser.RssBrowser;

import belvalio.NewswirePageContent;

// content forwarder; piping content update to underlying browser
class ContentForwarder implements PageContentCallback
{
	/**
	 * The selection set is captured once and passed unchanged with every content update.
	 */
	final RssBrowser browser;
	final Set selection;

	ContentForwarder( RssBrowser browser, Set selection )
	{
		this.browser = browser;
		this.selection = selection;
	}
	
	public void contentReady( NewswirePageContent content ) { onContentChanged( content ); }

	// forward when the content changes
	public void onContentChanged( NewswirePageContent content )
	{
		browser.showContent( content, selection );			
	}
}
