/*
 * Drives a ticker item end to end against the shared application context. Each test swaps in a
 * fresh registry, settings, feature, tick and feed managers, and registers one contract. It then
 * starts a ticker by symbol and reads its label. Starting and refreshing run on the Swing thread,
 * so the helpers flush the event queue before anything is checked. The after-hook puts back every
 * replaced member, so other tests see the context they had.
 */
package feature.customerpanel;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;
import jclient.ContractRegistry;
import jcolumn.Layout;
import jmarketrules.MarketRuleContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A ticker item of the customer panel: it looks its symbol up when it starts and shows the last price with the change since the reference. */
public class TickerColumn2Test {

    /**
     * These hold the context members that session replaces, kept so that restore can put them
     * back. The context is one instance shared by every test in the run.
     */
    private ContractRegistry previousRegistry;
    private belvalio.Settings previousSettings;
    private feature.selector.FeatureManager previousFeatures;
    private torlerel.TorleRelManager previousTicks;
    private feature.rss.FeedManager previousFeeds;
    private final Contract2 ibm = new Contract2();
    private TickerColumn2 ticker;

    @Before
    public void session() {
        // Creates a context only when none exists yet. The lines below rely on getInstance
        // returning it afterwards.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousRegistry = AppContext.getInstance().getContractRegistry();
        previousSettings = AppContext.getSettings();
        previousFeatures = AppContext.getInstance().getFeatureSelector();
        AppContext.getInstance().setFeatureSelector(new feature.selector.FeatureManager(AppContext.getInstance()));
        previousTicks = AppContext.getInstance().getMarketData().getTorleRelManager();
        AppContext.getInstance().getMarketData().setTorleRelManager(new torlerel.TorleRelManager());
        previousFeeds = AppContext.getInstance().getNewsModule().getFeedManager();
        AppContext.getInstance().getNewsModule().setFeedManager(new feature.rss.FeedManager());
        AppContext.getInstance().setContractRegistry(new ContractRegistry());
        // These settings carry their own news config with news hidden at first. A test can switch
        // news on through getFeatureConfig.
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            private final belvalio.NewsSettings news = new belvalio.NewsSettings();

            {
                news.setShowNews(false);
            }

            @Override
            public belvalio.NewsSettings getFeatureConfig() {
                return news;
            }
        });
        // A valid contract with market data and a 0.01 market rule, registered so that the
        // ticker's lookup by symbol finds this very object.
        ibm.setConid(8314);
        ibm.setSymbol("IBM");
        ibm.setValid(true);
        ibm.setMarketData(new AuctionData());
        ibm.setMarketRules2(new MarketRuleContext(0.01));
        AppContext.getInstance().getContractRegistry().register(ibm);
    }

    @After
    public void restore() throws Exception {
        // Undoes every swap made in session on the same context instance, leaving it as the
        // previous test had it.
        AppContext.getInstance().setContractRegistry(previousRegistry);
        AppContext.getInstance().setSettings(previousSettings);
        AppContext.getInstance().setFeatureSelector(previousFeatures);
        AppContext.getInstance().getMarketData().setTorleRelManager(previousTicks);
        AppContext.getInstance().getNewsModule().setFeedManager(previousFeeds);
    }

    /**
     * Builds the ticker from an item named after the symbol and activates it on the Swing thread.
     * The queue is then flushed twice, so work that activation posts onward has also run.
     */
    private TickerColumn2 start(String symbol) throws Exception {
        TickerItem item = new TickerItem("ticker", null, null);
        item.setName(symbol);
        ticker = (TickerColumn2) item.createComponent(null, null);
        SwingUtilities.invokeAndWait(() -> ticker.activate());
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        return ticker;
    }

    /**
     * Forces a refresh from the current record and waits for the Swing thread before reading the
     * label text.
     */
    private String shown() throws Exception {
        ticker.onRecordUpdated();
        SwingUtilities.invokeAndWait(() -> { });
        return ticker.getLabel().getText();
    }

    @Test
    public void theLookedUpContractsLastPriceIsShownWithItsPercentChange() throws Exception {
        // A last of 125.5 against a reference of 125.0 is a change of 0.5 / 125 = +0.40%, shown
        // beside the two-decimal price. A rise is drawn in the up colour.
        ibm.getMarketData().getQuote().setLast(125.5);
        ibm.getMarketData().getQuote().setReference(125.0);
        start("IBM");
        assertSame(ibm, ticker.getRecord());
        assertEquals("125.50 (+0.40%)", shown());
        assertEquals(Layout.DEFAULT_UP_FOREGROUND, ticker.getLabel().getForeground());

        // Falling to 120.0 gives (120 - 125) / 125 = -4.00%, and the label switches to the down
        // colour.
        ibm.getMarketData().getQuote().setLast(120.0);
        assertEquals("120.00 (-4.00%)", shown());
        assertEquals(Layout.DEFAULT_DOWN_FOREGROUND, ticker.getLabel().getForeground());
    }

    @Test
    public void withoutAReferenceOnlyThePriceIsShownAndWithoutAPriceAPlaceholder() throws Exception {
        // No reference is set here, so only the price is shown. A last of Double.MAX_VALUE is
        // shown as the placeholder.
        ibm.getMarketData().getQuote().setLast(125.5);
        start("IBM");
        assertEquals("125.50", shown());
        ibm.getMarketData().getQuote().setLast(Double.MAX_VALUE);
        assertEquals(" ? ", shown());
    }

    @Test
    public void aStoppedTickerNoLongerHearsItsContract() throws Exception {
        // With news and its indicator switched on, starting adds exactly one listener to the
        // contract's market data and stopping removes it again. Both checks compare against the
        // count taken before the start.
        AppContext.getSettings().getFeatureConfig().setShowNews(true);
        AppContext.getSettings().getFeatureConfig().setDisplayNewsIndicator(true);
        int listeners = ibm.getMarketData().getListeners().size();
        start("IBM");
        assertEquals(listeners + 1, ibm.getMarketData().getListeners().size());
        SwingUtilities.invokeAndWait(() -> ticker.stop());
        assertEquals(listeners, ibm.getMarketData().getListeners().size());
    }

    @Test
    public void anUnknownSymbolShowsNothing() throws Exception {
        // A symbol the registry does not know leaves the record as the NONE contract and the label
        // empty.
        start("NOPE");
        assertSame(jclient.Contract2.NONE, ticker.getRecord());
        assertEquals("", shown());
    }
}
