/*
 * Callback that receives a newswire page's content once it is ready.
 */
package feature.rss;

import belvalio.NewswirePageContent;

public interface PageContentCallback {
	void contentReady( NewswirePageContent pageContent);
}
