package trader.option.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import jclient.LoggedInSession;

import jcolumn.Column;
import jcolumn.Layout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.common.data.table.ColumnHalf;
import trader.option.OptionTrader;

/** The option chain table's columns: calls on one side, copies for the puts, and an expiration column when asked for. */
public class OptionTableLoaderTest {
    private LoggedInSession session;
    private OptionTraderConfig config;

    @Before
    public void logIn() throws Exception {
        session = new LoggedInSession();
        config = session.context.getConfiguration().getOptionTraderSettings().getActive();
    }

    @After
    public void restore() throws Exception {
        session.close();
    }

    @Test(timeout = 20000)
    public void callsShowTheLayoutsColumnsPutsCopiesOfThemAndTheExpirationColumnComesLast() {
        Layout layout = config.getChainLayout();
        // A layout column with id 2 is expected to become the expiration column, appended after
        // the call columns.
        Column expiry = new jcolumn.QuantityColumn(2, jcolumn.ColumnCategory.DEFAULT);
        expiry.setHeaderText("Expiry");
        layout.getColumns().add(expiry);
        // This count includes the column just added.
        int shown = layout.getColumns().size();
        // The flag is off, so the expiration column appears here only because the layout contains
        // it.
        config.setShowExpirationHeaders(false);
        OptionTableLoader loader = new OptionTableLoader(new OptionTrader(config));
        loader.loadColumns();

        ColumnHalf calls = loader.getLeftHalf();
        ColumnHalf puts = loader.getRightHalf();
        // The call half holds every layout column plus the appended expiration column.
        assertEquals(shown + 1, calls.size());
        assertSame(layout.getColumns().get(0), calls.get(0));
        Column expirations = calls.get(shown);
        assertEquals(2, expirations.getId());
        assertEquals("Expiry", expirations.getHeaderText());
        // The expiration column wraps a description column as the one it shows.
        assertTrue(((trader.common.data.table.NewswireOwner) expirations).getShownColumn()
                instanceof trader.option.gui.SimpleDescriptionColumn);

        // The put half holds no expiration column. Each put column is a separate copy with the
        // same id as its layout column, not the same object.
        assertEquals(shown, puts.size());
        for (int i = 0; i < puts.size(); i++) {
            assertEquals(layout.getColumns().get(i).getId(), puts.get(i).getId());
            assertNotSame(layout.getColumns().get(i), puts.get(i));
        }
        // Flag 99 is set only on the call half.
        assertTrue(calls.getFlag(99));
        assertFalse(puts.getFlag(99));
    }

    @Test(timeout = 20000)
    public void theExpirationColumnComesOnlyWhenShownOrAskedFor() {
        Layout layout = config.getChainLayout();
        // This changes the session's active configuration, which is why a fresh session is made
        // for each test.
        layout.getColumns().remove(2);
        int shown = layout.getColumns().size();
        config.setShowExpirationHeaders(false);
        OptionTableLoader loader = new OptionTableLoader(new OptionTrader(config));
        loader.loadColumns();
        assertEquals(shown, loader.getLeftHalf().size());

        config.setShowExpirationHeaders(true);
        // rebuild() is needed to pick up the changed flag. Without it the half keeps its earlier
        // columns.
        loader.rebuild();
        assertEquals(shown + 1, loader.getLeftHalf().size());
        assertEquals(2, loader.getLeftHalf().get(shown).getId());
    }
}
