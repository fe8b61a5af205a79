package pelbetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jfix.LogonStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Menu items enabled by the session state: market data, logon, and the quote farm. */
public class MarketMenuItemTest {

    private AppContext app;
    private LogonStatus logonWas;
    private boolean onlineWas;
    private boolean marketDataWas;
    private boolean quoteFarmWas;

    /**
     * AppContext is shared, so the logon, online, market-data and quote-farm states are saved and
     * put back in tearDown.
     */
    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        app = AppContext.getInstance();
        logonWas = app.getLogonStatus();
        onlineWas = app.isOnline();
        marketDataWas = app.isMarketDataAvailable();
        quoteFarmWas = app.isQuoteFarmConnected();
    }

    @After
    public void tearDown() {
        app.setLogonStatus(logonWas);
        app.setOnline(onlineWas);
        app.setMarketDataAvailable(marketDataWas);
        app.setQuoteFarmConnected(quoteFarmWas);
    }

    /**
     * update() re-reads the session; the enabled state is stale until it runs.
     */
    private static boolean shown(MenuItemEnabler enabler) {
        enabler.update();
        return enabler.menuItem.isEnabled();
    }

    @Test
    public void marketItemNeedsTheSessionOnlineWithMarketData() {
        // Enabled only when online with market data; either one missing disables it.
        MarketMenuItem item = new MarketMenuItem(null, new JMenuItem("Market depth"));
        app.setOnline(true);
        app.setMarketDataAvailable(true);
        assertTrue(shown(item));
        app.setMarketDataAvailable(false);
        assertFalse(shown(item));
        app.setOnline(false);
        app.setMarketDataAvailable(true);
        assertFalse(shown(item));
    }

    @Test
    public void orderItemNeedsAConnectionOrALogon() {
        OrderMenuItem item = new OrderMenuItem(null, new JMenuItem("New order"));
        // Logged on or merely connected both enable it; only disconnected disables it.
        app.setLogonStatus(LogonStatus.LOGGED_ON);
        assertTrue(shown(item));
        app.setLogonStatus(LogonStatus.CONNECTED);
        assertTrue(shown(item));
        app.setLogonStatus(LogonStatus.DISCONNECTED);
        assertFalse(shown(item));
    }

    @Test
    public void quoteItemNeedsTheQuoteFarmAndAConnection() {
        QuoteMenuItem item = new QuoteMenuItem(null, new JMenuItem("Quote"));
        // Needs both the quote farm and a logon state other than disconnected.
        app.setQuoteFarmConnected(true);
        app.setLogonStatus(LogonStatus.CONNECTED);
        assertTrue(shown(item));
        app.setLogonStatus(LogonStatus.DISCONNECTED);
        assertFalse(shown(item));
        app.setQuoteFarmConnected(false);
        app.setLogonStatus(LogonStatus.LOGGED_ON);
        assertFalse(shown(item));
    }
}
