package feature.search.local.locator;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.CustomTable;
import jclient.TableView;
import jclient.TablePage;

import jfix.SecurityType;

import veldaren.table.StyledTextCell;

import feature.search.SearchCallback;
import feature.search.animation.Animations;

/**
 * Brings the user to the order ticker of a security type in the table they work in: the first
 * row of a contract of that type, or a new row for one when the table has none.
 */
public class TickerLocator extends SearchLocatorBase {
    /** A contract standing for the security type looked for. */
    private final Contract2 target;

    public TickerLocator(SecurityType secType) {
        // The target carries only the security type, the one thing rows are matched on.
        this.target = new Contract2();
        this.target.setSecType(secType);
    }

    @Override
    public void locate(SearchCallback callback) {
        TableView table = client().pages().activeTable();
        if (table == null || table.getTable() == null) {
            callback.onFailure("Page not found");
            return;
        }
        TablePage page = table.getTable().page();
        SecTypeRowFilter filter = new SecTypeRowFilter(this);
        // The first row of the type wins; rows that are not column rows are skipped.
        for (int i = 0; i < page.getRowCount(); i++) {
            Object row = page.getRow(i);
            if (row instanceof ColumnRow && filter.matchesSecType((ColumnRow) row)) {
                highlightRow(callback, i, table);
                return;
            }
        }
        // With no matching row, a new one is built now and handed, with the table and callback, to
        // a task on the event thread.
        SwingUtilities.invokeLater(new TickerRowFinder(this, createRow(), table, callback));
    }

    /** An empty row for a contract of the security type, for the user to fill in. */
    private ColumnRow createRow() {
        StyledTextCell row = new StyledTextCell(null, StyledTextCell.nextId(), "", Color.BLACK);
        Contract2 contract = new Contract2();
        contract.setSecType(target.getSecType());
        row.setContract(contract);
        return row;
    }

    /** Selects and shows the row, then highlights it. */
    void highlightRow(SearchCallback callback, int index, TableView table) {
        CustomTable customTable = table.getTable();
        // The last column index, kept at 0 or more: 5 columns give 4, and 0 columns give 0.
        int last = Math.max(0, customTable.getColumnCount() - 1);
        // The union of the first and last cells spans the whole row, so scrolling shows all of it
        // and the highlight covers it.
        Rectangle rect = customTable.getCellRect(index, 0, true).union(customTable.getCellRect(index, last, true));
        customTable.scrollRectToVisible(rect);
        // An index past the table's rows is scrolled to but not selected, since
        // setRowSelectionInterval rejects indexes out of range.
        if (index < customTable.getRowCount()) {
            customTable.setRowSelectionInterval(index, index);
        }
        // Advances before the highlight starts; the end of the animation completes the
        // presentation.
        callback.advance(1);
        Animations.highlight(customTable, rect, animationFor(callback));
    }

    static Contract2 targetOf(TickerLocator locator) {
        return locator.target;
    }
}
