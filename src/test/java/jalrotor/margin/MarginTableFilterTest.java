package jalrotor.margin;

import static org.junit.Assert.*;

import jalrotor.ChildRegistry;
import jalrotor.def.AccountSpec;

import org.junit.Test;

/** The rows of the account window's margin page. */
public class MarginTableFilterTest {

    private static ChildRegistry value(String account, String key, String value, String currency) {
        return new ChildRegistry(new AccountSpec(account), key, value, currency, 0);
    }

    @Test
    public void marginValuesFillOneRowPerNameWithSegmentsInTheirColumns() {
        // The column indexes below are checked with the toggle off.
        assertFalse(MarginTablePanel.toggle);
        MarginTableFilter rows = new MarginTableFilter();
        rows.setAccountSpec(new AccountSpec("U1"));

        // A key with no suffix goes in column 2, -S in 3, -C in 4 and -F in 5, with the currency
        // in 6; each name without its suffix is one row.
        rows.setChildRegistry(value("U1", "InitMarginReq", "1000", "USD"));
        rows.setChildRegistry(value("U1", "InitMarginReq-S", "600", null));
        rows.setChildRegistry(value("U1", "InitMarginReq-C", "400", null));
        rows.setChildRegistry(value("U1", "MaintMarginReq-F", "50", "EUR"));
        // This key makes no margin row, and the U2 value belongs to another account, so only two
        // rows result.
        rows.setChildRegistry(value("U1", "NetLiquidation", "9999", "USD"));
        rows.setChildRegistry(value("U2", "InitMarginReq", "7", "USD"));

        assertEquals(2, rows.getRowCount());
        assertEquals("InitMarginReq", rows.getRowKey(0));
        assertEquals("1000", rows.getValueAt(0, 2));
        assertEquals("600", rows.getValueAt(0, 3));
        assertEquals("400", rows.getValueAt(0, 4));
        assertNull(rows.getValueAt(0, 5));
        assertEquals("USD", rows.getValueAt(0, 6));
        assertEquals("MaintMarginReq", rows.getRowKey(1));
        assertEquals("50", rows.getValueAt(1, 5));
        assertNull(rows.getValueAt(1, 2));
        assertEquals("EUR", rows.getValueAt(1, 6));

        // a newer value replaces the old one in place
        rows.setChildRegistry(value("U1", "InitMarginReq", "1100", null));
        assertEquals(2, rows.getRowCount());
        assertEquals("1100", rows.getValueAt(0, 2));
        assertEquals("USD", rows.getValueAt(0, 6));

        // showing another account drops the rows
        rows.setAccountSpec(new AccountSpec("U2"));
        assertEquals(0, rows.getRowCount());
    }
}
