package jalrotor.marketvalue;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;
import jalrotor.AccountWindow;
import jalrotor.PortfolioPosition;
import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The account window: its market value page follows the positions pushed in. */
public class MarketValuePanelTest {

    /**
     * Kept so that tearDown can put the original settings back.
     */
    private belvalio.Settings settingsWere;
    private AccountWindow window;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        // The window's market value page reads its layout from settings, and the funds column's
        // introduction is recorded in the upgrade history.
        final jcolumn.ArLayout layouts = new jcolumn.ArLayout();
        layouts.registerMarketValueLayout(MarketValueFactory.createLayout());
        final belvalio.UpgradeHistory history = new belvalio.UpgradeHistory();
        AppContext.getInstance().setSettings(new belvalio.Settings() {
            @Override
            public jcolumn.ArLayout getLayouts() {
                return layouts;
            }

            @Override
            public belvalio.UpgradeHistory getUpgradeHistory() {
                return history;
            }
        });
        // Built only after the overriding settings are in place.
        window = new AccountWindow();
    }

    @After
    public void tearDown() {
        window.dispose();
        AppContext.getInstance().setSettings(settingsWere);
    }

    private MarketValuePanel marketValue() {
        for (Object page : window.getPages()) {
            if (page instanceof MarketValuePanel) {
                return (MarketValuePanel) page;
            }
        }
        // fail throws, so this return is never reached; it is only there for the compiler.
        fail("no market value page");
        return null;
    }

    private static PortfolioPosition position(String account, String currency, double cash) {
        PortfolioPosition p = new PortfolioPosition(new AccountSpec(account), account, currency);
        p.setTotalCashBalance(cash);
        // the optional asset values are not reported
        double none = Double.MAX_VALUE;
        p.setFundsValue(none);
        p.setNetDividend(none);
        p.setMutualFundValue(none);
        p.setMoneyMarketValue(none);
        p.setCorpBondValue(none);
        p.setTBondValue(none);
        p.setTBillValue(none);
        p.setWarrantValue(none);
        return p;
    }

    @Test
    public void positionsFillOneRowPerCurrencyAndAccount() {
        MarketValuePanel page = marketValue();
        MarketValueModel model = page.getTableModel();
        // Rows are keyed by account and currency: U1/USD, U1/EUR and U2/USD give three rows.
        page.updateHistory(position("U1", "USD", 100));
        page.updateHistory(position("U1", "EUR", 20));
        page.updateHistory(position("U2", "USD", 7));
        assertEquals(3, model.getRowCount());
        // a newer position of the same account and currency replaces the row's values
        page.updateHistory(position("U1", "USD", 150));
        assertEquals(3, model.getRowCount());
        // The replaced U1/USD row keeps its place at index 0.
        assertEquals("USD", model.getValueAt(0, 0));
        assertEquals(150, model.getRow(0).getPosition().getTotalCashBalance(), 0);

        // A refresh drops all rows.
        window.refresh();
        assertEquals(0, model.getRowCount());
    }

    @Test
    public void aFirstFundsValueShowsTheFundsColumnOnce() throws Exception {
        MarketValuePanel page = marketValue();
        MarketValueModel model = page.getTableModel();
        int shown = model.getColumnCount();
        // The flag is restored in finally so that later tests see it unchanged.
        boolean fundsWere = AppContext.isFundsSupported();
        AppContext.getInstance().setFundsSupported(true);
        try {
            PortfolioPosition p = position("U1", "USD", 100);
            p.setFundsValue(5);
            page.updateHistory(p);
            // Waits for the event thread to run what updateHistory queued before the columns are
            // read.
            SwingUtilities.invokeAndWait(() -> { });
            // The history records that the column was introduced, which is why a second funds
            // value adds no further column.
            assertTrue(AppContext.getSettings().getUpgradeHistory().getIntroAccountFundsColumn());
            assertEquals(shown + 1, model.getColumnCount());
            boolean fundsShown = false;
            for (int i = 0; i < model.getColumnCount(); i++) {
                fundsShown |= "FundsValue".equals(model.getColumnName(i));
            }
            assertTrue(fundsShown);

            // a later funds value shows no more columns
            page.updateHistory(p);
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals(shown + 1, model.getColumnCount());
        } finally {
            AppContext.getInstance().setFundsSupported(fundsWere);
        }
    }
}
