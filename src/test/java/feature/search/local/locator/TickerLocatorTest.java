package feature.search.local.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import feature.search.SearchCallback;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.CustomTable;
import jclient.PortfolioRow;
import jclient.TablePage;
import jclient.TableView;

import jfix.SecurityType;

import org.junit.Test;

/** Going to the order ticker of a security type: the rows that count as one, and adding one when the table has none. */
public class TickerLocatorTest {

    /**
     * A row whose contract carries the given security type.
     */
    private static ColumnRow row(SecurityType type) {
        ColumnRow row = new PortfolioRow();
        Contract2 contract = new Contract2();
        contract.setSecType(type);
        row.setContract(contract);
        return row;
    }

    private static class Outcome implements SearchCallback {
        final StringBuilder text = new StringBuilder();

        public void advance(int delay) {
            text.append("found");
        }

        public void onFailure(String message) {
            text.append(message);
        }

        public void onPresentationCompleted() {
        }
    }

    @Test
    public void aMissingTickerRowIsAddedToThePageAndShown() {
        // The page holds one stock row and no option row, so the finder has to add the created row
        // as row 1 and report it found.
        TablePage page = new TablePage() { };
        page.addRow(row(SecurityType.STOCK));
        CustomTable table = new CustomTable(new javax.swing.table.DefaultTableModel(2, 3)) { };
        table.setPage(page);
        TableView view = new TableView();
        view.setTable(table);
        TickerLocator locator = new TickerLocator(SecurityType.OPTION);
        ColumnRow created = row(SecurityType.OPTION);
        Outcome outcome = new Outcome();

        new TickerRowFinder(locator, created, view, outcome).run();

        assertEquals(2, page.getRowCount());
        assertSame(created, page.getRow(1));
        assertEquals("found", outcome.text.toString());
    }

    @Test
    public void withoutAPageTheFinderNamesTheSecurityTypeItFailedFor() {
        TableView view = new TableView();
        // A table with no page leaves nowhere to find or add the row, and the failure message
        // names the security type.
        view.setTable(new CustomTable() { });
        Outcome outcome = new Outcome();
        new TickerRowFinder(new TickerLocator(SecurityType.OPTION), row(SecurityType.OPTION), view, outcome).run();
        assertEquals("Cannot find or create ticker row for secType:" + SecurityType.OPTION, outcome.text.toString());
    }

    @Test
    public void onlyRowsOfTheSecurityTypeMatch() {
        SecTypeRowFilter filter = new SecTypeRowFilter(new TickerLocator(SecurityType.OPTION));
        assertTrue(filter.matchesSecType(row(SecurityType.OPTION)));
        assertFalse(filter.matchesSecType(row(SecurityType.STOCK)));
        // A row with no contract does not match.
        assertFalse(filter.matchesSecType(new PortfolioRow()));
    }
}
