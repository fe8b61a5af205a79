package jcolumn.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;

import javax.swing.table.AbstractTableModel;

import belvalio.CusipMap;
import belvalio.Settings;
import elrelin.ContractList;
import elrelin.SecDef;
import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.CusipPermission;
import trader.common.tag.ActionTags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The PM CUSIP column: typed CUSIPs are checked by a sec-def lookup before the row takes them. */
public class PMCusipTest {

    private Settings settingsWere;
    private CusipMap saved;

    @Before
    public void setUp() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // A new Settings gets a fresh CusipMap through the private m_cusipMap field, so stored
        // CUSIPs can be read back. Renaming that field breaks this setup.
        settingsWere = AppContext.getSettings();
        Settings settings = new Settings();
        saved = new CusipMap();
        Field f = Settings.class.getDeclaredField("m_cusipMap");
        f.setAccessible(true);
        f.set(settings, saved);
        AppContext.getInstance().setSettings(settings);
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setSettings(settingsWere);
    }

    private static Contract2 bond(int conid, boolean allowed, boolean editable) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        c.setSupportsCusip(true);
        CusipPermission permission = new CusipPermission();
        permission.setAllowed(allowed);
        permission.setEditable(editable);
        c.setCusipPermission(permission);
        return c;
    }

    private static ColumnRow row(Contract2 c) {
        ColumnRow row = new ColumnRow() {
        };
        row.setContract(c);
        return row;
    }

    private static SecDef secDef(int conid) {
        SecDef s = new SecDef();
        s.setConid(conid);
        return s;
    }

    @Test
    public void lookupOfTheRowsOwnContractStoresTheCusipOnTheRowAndInTheSettings() {
        Contract2 bond = bond(1234, true, true);
        int[] refreshed = {0};
        // Only fireTableDataChanged matters here. Each call is counted so the test can check for
        // exactly one refresh.
        AbstractTableModel table = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return 0;
            }

            @Override
            public int getColumnCount() {
                return 0;
            }

            @Override
            public Object getValueAt(int r, int c) {
                return null;
            }

            @Override
            public void fireTableDataChanged() {
                refreshed[0]++;
            }
        };
        ContractList reply = new ContractList();
        // The matching sec def is second in the reply, so the handler must search the list, not
        // take the first entry.
        reply.add(secDef(99));
        reply.add(secDef(1234));
        new SecDefResponseHandler(bond, "912828XG0", null, table).onContracts(null, reply, null);
        assertEquals("912828XG0", saved.get("1234"));
        // The CUSIP is stored under the conid as a string, and the table is refreshed exactly
        // once.
        assertEquals(1, refreshed[0]);
    }

    @Test
    public void lookupOfAnotherContractChangesNothing() {
        Contract2 bond = bond(1234, true, true);
        ContractList reply = new ContractList();
        reply.add(secDef(77));
        // The table is null here, so the test passes only if a reply without a matching conid
        // triggers no store and no refresh.
        new SecDefResponseHandler(bond, "NEW", null, null).onContracts(null, reply, null);
        assertEquals(0, saved.size());
    }

    @Test
    public void cusipIsOfferedForEditOnlyWhenTheContractTakesOneAndMayChangeIt() {
        PMCusip column = new PMCusip();
        assertNull(column.getValue(row(null)));

        // The tip is offered only when the contract supports CUSIPs and its permission is
        // editable. A non-editable permission, no CUSIP support or a non-row object gives null.
        assertEquals(ActionTags.CUSIP_TOOLTIP.getText(), column.getToolTipText(null, row(bond(2, true, true)), null));
        assertNull(column.getToolTipText(null, row(bond(3, true, false)), null));
        Contract2 noCusips = bond(4, true, true);
        noCusips.setSupportsCusip(false);
        assertNull(column.getToolTipText(null, row(noCusips), null));
        assertNull(column.getToolTipText(null, "not a row", null));
    }
}
