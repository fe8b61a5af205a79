package feature.company.fundamentals.ui;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ClientControl;
import jcolumn.Columns;
import jcolumn.TickerColumns;

import org.junit.Before;
import org.junit.Test;

/** The similar-products scanner table of the fundamentals window: the fundamentals screen columns lead, the three filter columns are hidden. */
public class FundamentalsScannerTableTest {

    private FundamentalsScannerView$FundamentalsScannerTable table;

    @Before
    public void session() throws Exception {
        // AppContext is created only when none exists yet, so later tests reuse the instance made
        // first.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The table is built on the event thread and is ready when invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> table = new FundamentalsScannerView$FundamentalsScannerTable(null, ClientControl.get(), null));
    }

    private static List<Integer> ids(Columns columns) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            ids.add(columns.getColumn(i).getId());
        }
        return ids;
    }

    @Test
    public void theScreenColumnsThatExistLeadInTheirOrderAndTheFilterColumnsAreHidden() {
        TickerColumns columns = (TickerColumns) TickerColumns.DEFAULTS.copy();
        // Column 7 is absent from the defaults, so the lead holds only the screen columns that
        // exist.
        assertNull(columns.findColumn(7));
        int total = columns.size();
        table.adjustTickerColumns(columns);
        assertEquals(List.of(99, 8, 16), ids(columns).subList(0, 3));
        // Adjusting only reorders: no column is added or dropped.
        assertEquals(total, columns.size());

        table.hideTickerColumns(columns);
        assertNull(columns.findColumn(76));
        assertNull(columns.findColumn(77));
        assertNull(columns.findColumn(78));
        // Exactly the three filter columns go.
        assertEquals(total - 3, columns.size());
        // A null column set is passed without throwing.
        table.hideTickerColumns(null);
    }
}
