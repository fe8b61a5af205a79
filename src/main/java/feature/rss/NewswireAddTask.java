/*
 * Runnable that adds one newswire selection to a page's content, registers it with the product
 * chooser under that page's id, and then counts down a shared counter. The task whose countDown
 * returns zero passes the content to the callback, so the page is reported after the pending adds.
 * A null callback skips the report.
 */
package feature.rss;

import feature.rss.newswire.NewsSelection;

import belvalio.NewswirePageContent;

import jutils.ProgressCounter;

class NewswireAddTask implements Runnable {
	
	NewswireAddTask(NewswirePageContent content,
					NewsSelection entry, ProgressCounter pendingCount, PageContentCallback callback) {
		this.content = content;
		this.entry = entry;
		this.pendingCount = pendingCount;
		this.callback = callback;
	}

	public void run() {
		content.selectedIds().add( entry.getId() );
		NewsArticleFormatter.productChooserAccess().addSelection( entry, content.getPageId() );
		if ( pendingCount.countDown() == 0 && callback != null) {
		    callback.contentReady( content);
		}
	}
	
	private final NewsSelection entry;

	private final NewswirePageContent content;
	
	private final ProgressCounter pendingCount;
	
	private final PageContentCallback callback;

}
