package feature.rss.research;

import feature.rss.FeedSource;

/**
 * A feed of research items drawn from another feed's contracts; it takes its text filter itself
 * rather than being wrapped in a filtered feed.
 */
public class ResearchFeed extends FeedSource {

	private final FeedSource parent;
	private final String selector;
	private String filter;

	public ResearchFeed(FeedSource parent, String selector) {
		this.parent = parent;
		this.selector = selector;
		// Takes the parent's contracts once, at construction; a null parent skips this step.
		if (parent != null) {
			applyContracts(parent.getContracts(), null);
		}
	}

	public FeedSource getParent() {
		return parent;
	}

	public String getSelector() {
		return selector;
	}

	public synchronized String getFilter() {
		return filter;
	}

	/**
	 * The refresh is fired outside the lock, so listeners that call getFilter do not wait on the
	 * setter.
	 */
	public void setFilter(String filter) {
		synchronized (this) {
			this.filter = filter;
		}
		fire(feature.rss.FeedEvent.REFRESH);
	}

	public static boolean isResearchFeed(FeedSource feed) {
		return feed instanceof ResearchFeed;
	}

	/** The feed as a research feed, or null when it is another kind. */
	public static ResearchFeed from(FeedSource feed) {
		return isResearchFeed(feed) ? (ResearchFeed) feed : null;
	}

	/** A page with no report filter shows generic research, not tied to its contracts. */
	public static boolean isGeneric(ResearchReportFilter filter) {
		// Only null is generic; ResearchReportFilter.ALL is a filter, so a page using it is not
		// generic.
		return filter == null;
	}

	/** Same as from. */
	public static ResearchFeed of(FeedSource feed) {
		return from(feed);
	}

	/** The text the research items are searched for: the feed's filter. */
	public String getQuery() {
		return getFilter();
	}
}
