package feature.rss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import belvalio.LinkPattern;

import feature.rss.newswire.NewsDataSource;
import feature.rss.newswire.NewsSelection;

import jclient.AppContext;
import jclient.LogSettings;

import org.junit.BeforeClass;
import org.junit.Test;

public class FeedLinkListTest {

    private static final NewsDataSource SOURCE = new NewsDataSource(new CopyrightInfo());

    @BeforeClass
    public static void session() {
        // Ensure one shared AppContext with log settings, reusing any that already exists.
        AppContext context = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        if (context.getLogSettings() == null) {
            context.setLogSettings(new LogSettings());
        }
    }

    private static LinkPattern pattern(String name, String link) {
        LinkPattern pattern = new LinkPattern();
        pattern.setName(name);
        pattern.setLink(link);
        return pattern;
    }

    private final LinkPattern supplier = pattern("Supplier", "rss://supplier/$TAG/feed");
    /**
     * $TAG in the pattern is replaced by the tag text.
     */
    private final FeedLink ibm = supplier.createLink(new NewsTag("IBM", SOURCE));
    private final FeedLink msft = supplier.createLink(new NewsTag("MSFT", SOURCE));
    private final FeedLink aapl = supplier.createLink(new NewsTag("AAPL", SOURCE));

    @Test
    public void linkOfADataSourceTagIsThePatternWithTheTagTextInIt() {
        assertEquals("rss://supplier/IBM/feed", ibm.getLinkUrl());
        // A tag of NewsSelection.EMPTY yields no URL.
        assertNull(supplier.createLink(new NewsTag("IBM", NewsSelection.EMPTY)).getLinkUrl());
        assertEquals("Supplier", ibm.getPatternName());
        // The lookups skip the null entry.
        LinkPattern[] patterns = {null, supplier, pattern("Other", "rss://other/$TAG")};
        assertEquals("Other", LinkPattern.findByLink(patterns, "rss://other/$TAG").getName());
        assertNull(LinkPattern.findByName(patterns, "Missing"));
    }

    @Test
    public void mergeTakesOnlyLinksWhoseUrlIsNewInTheirOrder() {
        FeedLinkList list = new FeedLinkList();
        list.addLink(ibm);
        FeedLinkList incoming = new FeedLinkList();
        incoming.addLink(msft);
        // A distinct link object, but its URL is already in the list, so the merge drops it.
        incoming.addLink(supplier.createLink(new NewsTag("IBM", SOURCE)));
        incoming.addLink(aapl);
        list.mergeFrom(incoming);
        assertArrayEquals(new FeedLink[] {ibm, msft, aapl}, list.toArray());

        // The copy is independent: removing from it leaves the original at three links.
        FeedLinkList copy = new FeedLinkList(list);
        copy.removeLink(msft);
        assertEquals(3, list.size());
        copy.mergeFrom(list);
        // msft is missing from the copy, so the merge appends it after the existing links.
        assertArrayEquals(new FeedLink[] {ibm, aapl, msft}, copy.toArray());
    }

    @Test
    public void firstLinkIsVisitedBeforeTheOthersAndAClearedListIsEmpty() {
        FeedLinkList list = new FeedLinkList();
        list.addLink(ibm);
        list.addFirstLink(aapl);
        assertArrayEquals(new FeedLink[] {aapl, ibm}, list.toArray());
        list.clearLinks();
        assertEquals(0, list.size());
        // A cleared list takes merged links like a new one.
        list.mergeFrom(new FeedLinkList() {{ addLink(ibm); }});
        assertEquals(1, list.size());
    }
}
