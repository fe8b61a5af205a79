package jcolumn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LayoutKindTest {

    @Test
    public void everyPageLayoutIsFoundByItsOwnName() {
        for (LayoutKind kind : LayoutKind.ALL_KINDS) {
            // Each kind's name must lead back to that same kind; the name is the failure message.
            assertSame(kind.getName(), kind, LayoutKind.findByName(kind.getName()));
        }
        assertSame(LayoutKind.DEFAULT_KIND, LayoutKind.findByName("Default"));
        // An unknown name or null falls back to the default kind, never null.
        assertSame(LayoutKind.DEFAULT_KIND, LayoutKind.findByName("No such page"));
        assertSame(LayoutKind.DEFAULT_KIND, LayoutKind.findByName(null));
    }

    @Test
    public void protectedAndSpecialLayoutsAreKnownByName() {
        assertTrue(LayoutKind.isProtectedLayoutName("PM"));
        assertFalse(LayoutKind.isProtectedLayoutName("Portfolio"));
        assertFalse(LayoutKind.isProtectedLayoutName(""));
        assertTrue(LayoutKind.isSpecialLayoutName("Pending"));
        assertFalse(LayoutKind.isSpecialLayoutName("Portfolio"));
    }

    @Test
    public void theBookTradersQuoteStripShowsTheBidAndAskSizes() {
        // An existing app context and settings are kept; they are created only when absent.
        if (jclient.AppContext.getInstance() == null) {
            new jclient.AppContext();
        }
        if (jclient.AppContext.getSettings() == null) {
            jclient.AppContext.getInstance().setSettings(new belvalio.Settings());
        }
        Columns columns = LayoutKind.TRADER_HEADER_KIND.createLayout().getLeftColumns();
        // The column list is searched by column id, not by position; its text is the failure
        // message.
        assertTrue(columns.toString(), columns.get(columns.indexOf(3)) instanceof BidSizeColumn);
        assertTrue(columns.toString(), columns.get(columns.indexOf(6)) instanceof AskSizeColumn);
    }
}
