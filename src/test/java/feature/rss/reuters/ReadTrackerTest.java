package feature.rss.reuters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.Date;

import feature.mt.shared.reuters.DateCodec;
import feature.mt.shared.reuters.ReadMark;
import feature.mt.shared.reuters.ReadMarkList;
import feature.rss.NewsArticleFormatter;
import feature.rss.NewsItem;
import feature.rss.NewsTag;
import feature.rss.newswire.NewsSelection;

import jclient.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReadTrackerTest {

    @BeforeClass
    public static void app() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * The NewsItem answers only getDate, and every other call returns null. A null date stands for
     * an undated item.
     */
    private static NewsItem dated(final Date date) {
        return (NewsItem) Proxy.newProxyInstance(NewsItem.class.getClassLoader(), new Class<?>[] {NewsItem.class},
                (proxy, method, args) -> "getDate".equals(method.getName()) ? date : null);
    }

    @Test
    public void readMarksKeepTheLatestDateAndUnreadMarksTheEarliest() {
        NewsTag tag = new NewsTag("Energy", NewsSelection.DEFAULT, 7);
        ReadTracker tracker = new ReadTracker();
        // A read mark only moves forward: 1000 after 2000 leaves 2000.
        tracker.markRead(tag, dated(new Date(2000)));
        tracker.markRead(tag, dated(new Date(1000)));
        assertEquals(new Date(2000), tracker.getDate(tag));
        tracker.markRead(tag, dated(new Date(3000)));
        assertEquals(new Date(3000), tracker.getDate(tag));

        // An unread mark only moves back: 4000 after 3000 is ignored, and 1500 is taken.
        tracker.markUnread(tag, dated(new Date(4000)));
        assertEquals(new Date(3000), tracker.getDate(tag));
        tracker.markUnread(tag, dated(new Date(1500)));
        assertEquals(new Date(1500), tracker.getDate(tag));

        // the empty article and undated items leave the date alone
        tracker.markRead(tag, NewsArticleFormatter.EMPTY_ARTICLE);
        tracker.markRead(tag, dated(null));
        assertEquals(new Date(1500), tracker.getDate(tag));
    }

    @Test
    public void readMarksForTheServiceSkipCombinedAndOptionallyUnreadTags() {
        NewsTag read = new NewsTag("Energy", NewsSelection.DEFAULT, 7);
        NewsTag unread = new NewsTag("Metals", NewsSelection.DEFAULT, 8);
        NewsTag combined = new NewsTag("All", NewsSelection.COMBINED, 9);
        ReadTracker tracker = new ReadTracker();
        Date when = new Date(1700000000000L);
        tracker.markRead(read, dated(when));
        ReadTracker copy = new ReadTracker(tracker);
        copy.remove(read);
        NewsTag[] tags = {read, unread, combined};

        // Without unread tags, only tags with a read date are sent, and the combined tag is never
        // sent. The mark carries the tag id, the read date as DateCodec formats it, the source
        // code and no date of its own.
        ReadMarkList onlyRead = ReutersNews.buildItems(tracker, tags, false);
        assertEquals(1, onlyRead.size());
        ReadMark mark = (ReadMark) onlyRead.get(0);
        assertEquals(7, mark.getTagId());
        assertEquals(DateCodec.format(when), mark.getReadDate());
        assertEquals(NewsSelection.DEFAULT.getCode(), mark.getSourceCode());
        assertNull(mark.getDate());

        // With unread tags, the unread tag joins as a second mark with no read date, but the
        // combined tag is still left out.
        ReadMarkList all = ReutersNews.buildItems(tracker, tags, true);
        assertEquals(2, all.size());
        assertNull(((ReadMark) all.get(1)).getReadDate());
        assertEquals(0, ReutersNews.buildItems(copy, tags, false).size());
    }
}
