package feature.search.local.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.search.SearchContext;
import feature.search.local.EntryType;
import feature.search.local.SearchRecord;
import feature.search.local.SearchSession;

import jcolumn.Column;
import jcolumn.OrderColumns;
import jcolumn.SharedOrderColumn;
import jcolumn.SharedTickerColumn;
import jcolumn.TickerColumns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Search finds the table columns: each column by its header and its place in the column settings. */
public class ColumnLoaderTest {
    private SearchLoaderSession session;

    @Before
    public void start() throws Exception {
        session = new SearchLoaderSession();
    }

    @After
    public void restore() throws Exception {
        session.restore();
    }

    private List<SearchRecord> load(boolean trading) throws Exception {
        // Set on every call; the session puts the mode's original flag back after the test.
        jclient.ApplicationMode.TRADING.setAllowsTradingAction(trading);
        List<SearchRecord> found = new ArrayList<>();
        ColumnLoader loader = new ColumnLoader();
        loader.begin(new SearchSession(session.client, new SearchContext("", false)));
        loader.loadSearchEntries(found::add, null);
        return found;
    }

    @Test
    public void eachTickerColumnIsFoundAsAColumnAndAsASettingWithoutTouchingTheDefaultSet() throws Exception {
        List<SearchRecord> found = load(false);
        int defaults = TickerColumns.DEFAULT.size();
        assertTrue(found.size() > 100);
        // Rows come in pairs, a column and then a setting with the same name. An odd count would
        // fail at i + 1.
        for (int i = 0; i < found.size(); i += 2) {
            assertEquals(EntryType.COLUMN, found.get(i).getKind());
            assertEquals(EntryType.SETTING, found.get(i + 1).getKind());
            assertEquals(found.get(i).getName(), found.get(i + 1).getName());
        }
        // A second load gives the same count, and the default set keeps its size and gains no
        // extra column: loading only reads it.
        assertEquals(found.size(), load(false).size());
        assertEquals(defaults, TickerColumns.DEFAULT.size());
        assertFalse(TickerColumns.DEFAULT.contains(jcolumn.ColumnIds.EXTRA_FIRST));
    }

    @Test
    public void orderColumnsAreAddedOnlyForTradingAndNotTwiceForSharedColumns() throws Exception {
        int tickerOnly = load(false).size();
        List<SearchRecord> found = load(true);
        int own = 0;
        // Count the order columns the loader adds on top of the ticker columns: a non-negative id,
        // not shared with tickers, and a non-blank header.
        for (int i = 0; i < OrderColumns.DEFAULT.size(); i++) {
            Column c = OrderColumns.DEFAULT.columnAt(i);
            if (c.getId() >= 0 && !(c instanceof SharedOrderColumn) && !(c instanceof SharedTickerColumn)
                    && c.getHeaderText() != null && !c.getHeaderText().trim().isEmpty()) {
                own++;
            }
        }
        assertTrue(own > 0);
        // Each such column adds a column row and a setting row; for example, 200 ticker rows and
        // 15 own columns give 230.
        assertEquals(tickerOnly + 2 * own, found.size());
    }
}
