package feature.search.local.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.search.SearchContext;
import feature.search.local.EntryType;
import feature.search.local.SearchRecord;
import feature.search.local.SearchSession;
import feature.search.local.locator.TickerLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Search offers the order tickers (Stock, Option, ...) only to a session that may trade. */
public class OrderTickerLoaderTest {
    private SearchLoaderSession session;
    /**
     * Found rows build up across loads within a test, so each count includes what earlier loads
     * added.
     */
    private final List<SearchRecord> found = new ArrayList<>();

    @Before
    public void start() throws Exception {
        session = new SearchLoaderSession();
    }

    @After
    public void restore() throws Exception {
        session.restore();
    }

    private void load() throws Exception {
        OrderTickerLoader loader = new OrderTickerLoader();
        loader.begin(new SearchSession(session.client, new SearchContext("", false)));
        loader.loadSearchEntries(found::add, null);
    }

    @Test
    public void aTradingSessionFindsEveryOrderTickerGroupByGroup() throws Exception {
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(true);
        session.client.setTradingEnabled(true);
        load();
        List<String> names = new ArrayList<>();
        for (SearchRecord record : found) {
            names.add(record.getName());
            assertEquals(EntryType.ORDER_TICKER, record.getKind());
            assertTrue(record.getLocator() instanceof TickerLocator);
        }
        // Tickers come group by group in this fixed order.
        assertEquals(List.of("Stock", "Option", "Future", "Future Option", "Warrant", "Index",
                "Forex", "Bond", "Fund", "CFD", "Combo"), names);
    }

    @Test
    public void withoutATradingRightOrWithoutTradingActionsNothingIsOffered() throws Exception {
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(true);
        // With the mode allowing trading actions but trading neither enabled nor allowed, nothing
        // is offered.
        session.client.setTradingEnabled(false);
        session.client.setTradingAllowed(false);
        load();
        assertEquals(0, found.size());

        // Without trading actions in the mode, nothing is offered even with trading enabled.
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(false);
        session.client.setTradingEnabled(true);
        load();
        assertEquals(0, found.size());

        // Trading allowed is enough without trading enabled. Since found was not cleared, 11 also
        // shows the two earlier loads added nothing.
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(true);
        session.client.setTradingAllowed(true);
        session.client.setTradingEnabled(false);
        load();
        assertEquals(11, found.size());
    }
}
