package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/** hands the fetched feed to each feed link of a URL */
class FeedEntryHandler implements LinkVisitor {
	
	FeedEntryHandler( FeedLinkRegistry outer, SyndFeed feed) {
		registry = outer;
		this.feed = feed;
	}

	/**
	 * Entries that are not FeedLink are skipped silently; each FeedLink is resolved against the
	 * one shared feed.
	 */
	public void visit(FeedLinkEntry et) {
		if ( ! (et instanceof FeedLink) ) return;
		FeedLink urlEntry = (FeedLink)et;
		AppState.linkResolver( registry.owner).resolve( urlEntry, feed);
	}
	
	private final FeedLinkRegistry registry;
	
	private final SyndFeed feed;

}
