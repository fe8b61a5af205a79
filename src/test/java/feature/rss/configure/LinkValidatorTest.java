package feature.rss.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import belvalio.LinkPattern;
import feature.rss.NewsIndex;
import feature.rss.NewsItem2;
import feature.rss.NewsTag;
import feature.rss.newswire.NewsSelection;
import trader.common.TraderException;

import org.junit.Test;

/** A news supplier pattern is valid once one of the three probe tickers brings news. */
public class LinkValidatorTest {

    private static LinkPattern supplier() {
        LinkPattern pattern = new LinkPattern();
        pattern.setName("Wire");
        pattern.setLink("http://feeds.example/$TAG.rss");
        return pattern;
    }

    private static NewsItem2 item(String id) {
        // The id is reused for the other text fields. Only the id matters here.
        return new NewsItem2(id, id, id, "", null, 1L, NewsSelection.LEGACY);
    }

    @Test
    public void aPatternWithoutAnyNewsForTheProbeTickersIsRefusedByName() {
        NewsIndex results = new NewsIndex();
        // AAPL is not a probe ticker, so its news does not validate the pattern.
        results.addItem(new NewsTag("AAPL", NewsSelection.LEGACY), item("a1"));
        try {
            LinkValidator.validateResults(results, supplier());
            fail("validated without news for IBM, MSFT or GE");
        } catch (TraderException expected) {
            // The refusal names the pattern so the user can tell which supplier failed.
            assertTrue(expected.getMessage(), expected.getMessage().contains("Wire"));
        }
    }

    @Test
    public void newsForOneProbeTickerIsEnough() throws Exception {
        NewsIndex results = new NewsIndex();
        NewsTag msft = new NewsTag("MSFT", NewsSelection.LEGACY);
        results.addItem(msft, item("m1"));
        // Two items for MSFT alone are enough. The probe list holds exactly three tickers.
        results.addItem(msft, item("m2"));
        assertTrue(LinkValidator.validateResults(results, supplier()));
        assertEquals(3, LinkValidator.LINK_FEEDS.length);
    }
}
