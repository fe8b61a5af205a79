package feature.rss.newswire;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import feature.rss.FeedItemList;
import feature.rss.FeedManager;
import feature.rss.FeedSource;
import feature.rss.FilteredFeed;
import jclient.AppContext;
import jclient.Contract2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The headline table of a newswire: it shows its feed, narrowed by the typed filter. */
public class NewswireTableTest {

    private FeedManager managerWas;
    private NewswireTable table;
    private int loadMore;

    @Before
    public void setUp() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The table uses the news module's feed manager. A fresh one is installed here and the
        // previous one restored in tearDown, so tests share no feed state.
        managerWas = AppContext.getInstance().getNewsModule().getFeedManager();
        AppContext.getInstance().getNewsModule().setFeedManager(new FeedManager());
        AtomicReference<NewswireTable> made = new AtomicReference<>();
        // The table is built, used and destroyed on the event thread, and the test waits for each
        // step with invokeAndWait.
        SwingUtilities.invokeAndWait(() -> made.set(new NewswireTable(null, new NewsPageContext() {
            public void loadMore() {
                loadMore++;
            }

            public String getLayoutState() {
                return null;
            }
        }, null)));
        table = made.get();
    }

    @After
    public void tearDown() throws Exception {
        SwingUtilities.invokeAndWait(() -> table.destroy());
        AppContext.getInstance().getNewsModule().setFeedManager(managerWas);
    }

    private static FeedSource feed(Contract2 contract, String... headlines) {
        FeedSource feed = new FeedSource() {
        };
        // A feed without a contract gets an empty contract list instead of null.
        feed.applyContracts(contract == null ? Collections.emptyList() : Arrays.asList(contract), null);
        FeedItemList items = new FeedItemList();
        // Headlines are stamped a minute apart from a fixed start, so their times are distinct and
        // stable across runs.
        long t = 1700000000000L;
        for (String headline : headlines) {
            // t is increased before use, so the first headline is one minute after the start.
            items.addItem(null, new FeedEvent("SYSTEM1", headline, new Date(t += 60000)));
        }
        feed.addItems(null, items);
        return feed;
    }

    private static Contract2 stock(String symbol) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        return c;
    }

    @Test
    public void theTableShowsItsFeedAndAFilterNarrowsItsHeadlines() throws Exception {
        assertFalse("the shared placeholder feed has no items", table.hasFeedItems());
        FeedSource feed = feed(stock("IBM"), "IBM beats estimates", "IBM names new CFO", "Markets close higher");
        SwingUtilities.invokeAndWait(() -> table.setFeed(feed));
        // An empty task queued after setFeed returns only once the updates the table posted to the
        // event thread have run.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(table.hasFeedItems());
        assertSame(feed, table.getFeed());
        assertEquals(3, table.getRowCount());

        // The filter is matched ignoring case, so the lowercase text finds one headline.
        SwingUtilities.invokeAndWait(() -> table.setFilter("ibm names new cfo"));
        SwingUtilities.invokeAndWait(() -> { });
        // Filtering wraps the feed in a FilteredFeed whose parent is the original feed.
        assertTrue(table.getFeed() instanceof FilteredFeed);
        assertSame(feed, ((FilteredFeed) table.getFeed()).getParent());
        assertEquals(1, table.getRowCount());
        assertTrue("a filtered table always shows", table.shouldShow(null));

        // another filter replaces the first one
        SwingUtilities.invokeAndWait(() -> table.setFilter("markets close higher"));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, table.getRowCount());
        // The new filter wraps the original feed again, not the previous filtered one.
        assertSame(feed, ((FilteredFeed) table.getFeed()).getParent());
    }

    @Test
    public void aFeedWithoutContractsShowsOnlyWhenItsTabSaysSo() throws Exception {
        FeedSource empty = feed(null);
        SwingUtilities.invokeAndWait(() -> table.setFeed(empty));
        assertFalse(table.hasFeedItems());
        // With a null tab, shouldShow is true even for a feed with no items.
        assertTrue("without a tab it shows", table.shouldShow(null));
    }
}
