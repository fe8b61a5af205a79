package feature.rss.reuters;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import feature.mt.shared.reuters.HeadlineRequest;
import feature.mt.shared.reuters.NewsReply;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.NewsIndex;
import feature.rss.NewsItem2;
import feature.rss.NewsTag;
import feature.rss.newswire.NewsSelection;

import java.util.Date;

import jclient.AppContext;

import trader.common.tag.ActionTags;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReplyHandlersTest {

    @BeforeClass
    public static void app() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * Only the id set matters here: these are the subscriber ids the handler releases when it
     * finishes.
     */
    private static HeadlineRequest request(Integer... ids) {
        return new HeadlineRequest(null, "historic", "sources=;conids=", new HashSet<Object>(Arrays.asList(ids)));
    }

    @Test
    public void failedRefreshReleasesItsPendingTagsAndFailsTheFeed() {
        ReutersService service = new ReutersService(new FeedManager());
        FeedSource feed = new FeedSource() {
        };
        // The set returned is the service's own set, so adding to it here is what the handlers
        // later see.
        Set subscribers = ReutersService.subscribersOf(service, feed);
        subscribers.addAll(Arrays.asList(1, 2, 3));

        // An error releases only the request's ids, 1 and 2, leaving 3, and puts the failure
        // message in the feed status.
        new ItemReplyHandler(service, feed, request(1, 2), true).onError("timed out");
        assertEquals(Collections.singleton(3), ReutersService.subscribersOf(service, feed));
        assertEquals(ActionTags.NEWS_FAILED.format("timed out"), feed.getStatus());
    }

    @Test
    public void answeredRefreshAndStatusCompleteTheFeedWithTheCountReceived() {
        ReutersService service = new ReutersService(new FeedManager());
        FeedSource feed = new FeedSource() {
        };
        ReutersService.subscribersOf(service, feed).addAll(Arrays.asList(4, 5));

        // no count in the reply and no growth of the feed: none received
        new ItemReplyHandler(service, feed, request(4), false).onReply(new NewsReply(0, null, null));
        assertEquals(Collections.singleton(5), ReutersService.subscribersOf(service, feed));
        assertEquals(ActionTags.NEWS_RECEIVED.format("0"), feed.getStatus());

        // The list handler reports the count carried in the reply, here 7.
        new ListReplyHandler(service, feed, request(5)).onReply(new NewsReply(7, null, null));
        assertEquals(ActionTags.NEWS_RECEIVED.format("7"), feed.getStatus());
        new ListReplyHandler(service, feed, request(5)).onError("refused");
        assertEquals(ActionTags.NEWS_FAILED.format("refused"), feed.getStatus());
    }

    @Test
    public void itemsOfARefreshAreFiledInTheFeedAndCountedByItsGrowth() {
        ReutersService service = new ReutersService(new FeedManager());
        FeedSource feed = new FeedSource() {
        };
        NewsTag energy = new NewsTag("Energy", NewsSelection.DEFAULT, 7);
        NewsIndex entries = new NewsIndex();
        // Two items under tag 7, dated 2000 and 1000.
        entries.addItem(energy, new NewsItem2("A1", "Oil up", "Oil up", "", new Date(2000), 2000, NewsSelection.DEFAULT));
        entries.addItem(energy, new NewsItem2("A2", "Gas down", "Gas down", "", new Date(1000), 1000, NewsSelection.DEFAULT));

        // The reply's count is 0, but the feed grows from 0 to 2 items, so the status reports 2.
        new ItemReplyHandler(service, feed, request(7), false).onReply(new NewsReply(0, null, entries));
        assertEquals(2, feed.getItems().size());
        assertEquals(ActionTags.NEWS_RECEIVED.format("2"), feed.getStatus());
        // a live refresh notes the tag's newest item as not read yet
        assertEquals(new Date(2000), ReutersService.updateTracker(service).getDate(energy));
    }
}
