package talrenex.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.Contract2;
import jclient.DataService;
import feature.market.PriceData;
import talrenex.Trade;

public class PnlCacheTest {

    private AppContext session;
    private AccountSpec accountWas;
    private DataService dataWas;
    private int tickerRequests;

    @Before
    public void session() {
        // The session, its data service and current account are shared, so they are reused here
        // and restored after each test.
        session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        accountWas = AppContext.getCurrentAccount();
        dataWas = session.getDataService();
        // Counts ticker requests, and fills in the conid and a close price of 12.5 before the real
        // request.
        session.setDataService(new DataService() {
            @Override
            public TickerRequest requestTicker(int conid, Contract2 details) {
                tickerRequests++;
                // the session's contract cache holds a bare contract: give it the conid and a close price
                details.setConid(conid);
                if (details.getPriceData() == null) {
                    PriceData prices = new PriceData();
                    prices.setPrice(true);
                    prices.setPrice2(12.5);
                    details.setPriceData(prices);
                }
                return super.requestTicker(conid, details);
            }
        });
        // The cache looks up model values only for this account.
        session.setCurrentAccount(new AccountSpec("U1"));
    }

    @After
    public void restore() {
        session.setDataService(dataWas);
        session.setCurrentAccount(accountWas);
    }

    private static Trade trade(int conid, String account) {
        return new Trade("E1", conid, "SYM", "USD", "SMART", account, 'B', 10, 1.5, 0, null, 1, null, false, null, null);
    }

    @Test
    public void modelValuesAreLookedUpAndCachedOnlyForTheCurrentAccount() {
        PnlCache cache = new PnlCache();
        // U2 is not the current account, so nothing is looked up or cached.
        assertEquals(PnlCache.UNSET_VALUE, cache.getValue(trade(8314, "U2")), 0);
        assertFalse(cache.hasCached(8314, "U2"));
        // the model holds no such position: unset, but the answer is kept
        assertEquals(PnlCache.UNSET_VALUE, cache.getValue(trade(8314, "U1")), 0);
        assertTrue(cache.hasCached(8314, "U1"));
        // The key is the conid and the account joined by a dot.
        assertEquals("8314.U1", cache.cacheKey(trade(8314, "U1")));
    }

    @Test
    public void aClosePriceIsAskedForOnceAndKeptWithTheMultiplierWhenTheTickerAnswers() {
        PnlCache cache = new PnlCache();
        Trade trade = trade(999001, "U1");
        // the stand-in answers at once, so the close price is there on the second call
        assertEquals(PnlCache.UNSET_VALUE, cache.getClosePrice(trade), 0);
        // One request serves both calls: the first leaves the price pending, the second reads the
        // answer.
        assertEquals(12.5, cache.getClosePrice(trade), 0);
        assertEquals(1, tickerRequests);
        // The multiplier is cached under the conid along with the close price.
        assertEquals(trade.getContractDetails().getMultiplier(), (Double) PnlCache.multiplierCacheOf(cache).get(999001), 0);
    }

    @Test
    public void aPendingClosePriceIsNotAskedForAgain() {
        PnlCache cache = new PnlCache();
        // UNSET_VALUE in the close price map marks a request already made, so no ticker is asked
        // for again.
        PnlCache.closePriceCacheOf(cache).put(999002, PnlCache.UNSET_VALUE);
        assertEquals(PnlCache.UNSET_VALUE, cache.getClosePrice(trade(999002, "U1")), 0);
        assertEquals(0, tickerRequests);
    }
}
