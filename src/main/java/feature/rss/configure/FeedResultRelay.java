/*
 * Files each parsed feed in its validator's result index, under the feed link's tag, as a news set
 * built from the link's info and the parsed feed.
 */
package feature.rss.configure;

import com.sun.syndication.feed.synd.SyndFeed;

import feature.rss.FeedLink;
import feature.rss.FeedResultListener;
import feature.rss.NewsSet;

class FeedResultRelay implements FeedResultListener
{
    final LinkValidator owner;
    
    FeedResultRelay(final LinkValidator owner) {
        this.owner = owner;
    }
    
    public void onFeedParsed(final FeedLink feedLink, final SyndFeed syndFeed) {
        LinkValidator.resultsOf(this.owner).addNews(feedLink.getTag(), NewsSet.fromFeed(feedLink.buildInfo(syndFeed), syndFeed));
    }
}
