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

    private static HeadlineRequest request(Integer... ids) {
        return new HeadlineRequest(null, "historic", "sources=;conids=", new HashSet<Object>(Arrays.asList(ids)));
    }

    @Test
    public void failedRefreshReleasesItsPendingTagsAndFailsTheFeed() {
        ReutersService service = new ReutersService(new FeedManager());
        FeedSource feed = new FeedSource() {
        };
        Set subscribers = ReutersService.subscribersOf(service, feed);
        subscribers.addAll(Arrays.asList(1, 2, 3));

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

        new ListReplyHandler(service, feed, request(5)).onReply(new NewsReply(7, null, null));
        assertEquals(ActionTags.NEWS_RECEIVED.format("7"), feed.getStatus());
        new ListReplyHandler(service, feed, request(5)).onError("refused");
        assertEquals(ActionTags.NEWS_FAILED.format("refused"), feed.getStatus());
    }
}
