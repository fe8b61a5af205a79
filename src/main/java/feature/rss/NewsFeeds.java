package feature.rss;

import belvalio.NewswirePageContent;

import jclient.AppContext;
import jclient.SourceRegistry;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

/** The feeds a newswire page starts from, and the loading of filtered pages. */
public final class NewsFeeds {
	/** The feed of a page before anything is selected. */
	public static final FeedSource EMPTY = new RssSubscription();

	private NewsFeeds() {
	}

	/**
	 * Loads a filtered page once the news selections are known. Returns true when the load waits
	 * for them, in which case the callback gets the content when they arrive; false when they are
	 * known already and the caller loads the page itself.
	 */
	public static boolean loadFiltered(final NewswirePageContent content, final PageContentCallback callback, Object unused) {
		SourceRegistry registry = AppContext.getInstance().getNewsModule().getSourceRegistry();
		// When the registry is ready, the callback is never called; the caller loads the page.
		if (registry.isReady()) {
			return false;
		}
		// The callback runs only once the registry reports the page's filtered source ready.
		registry.runWhenReady(new Runnable() {
			public void run() {
				callback.contentReady(content);
			}
		}, content.getFilteredSource());
		return true;
	}

	/** The tooltip of a page's configure button: its description, or the configure text. */
	public static String getTooltip(NewswirePageContent content) {
		String description = content.getDescription();
		// Both a null and an empty description fall back to the configure text.
		return StringUtils.isNotEmpty(description) ? description : ActionTags.CONFIGURE.getText();
	}
}
