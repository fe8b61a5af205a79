/*
 * Tests ColumnList, which builds a TableColumnModel from its columns. The column order can be
 * restored from a saved model that is matched by header text. The tests also cover finding columns
 * by header or model index and comparing two lists by their sequence of model indexes.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.junit.Test;

import jtable.basic.jcolumn.IndexedColumn;

public class ColumnListTest {

    /**
     * A test column that implements IndexedColumn and MaxWidthColumn, so the list can read its
     * model index and its maximum width of 90.
     */
    private static class Col implements IndexedColumn, MaxWidthColumn {
        final String header;
        final int modelIndex;

        Col(String header, int modelIndex) {
            this.header = header;
            this.modelIndex = modelIndex;
        }

        public String getHeaderText() { return header; }
        public boolean isRequired() { return false; }
        public boolean shown() { return true; }
        public int getModelIndex() { return modelIndex; }
        public int getPreferredWidth() { return 60; }
        public int getMaxWidth() { return 90; }
    }

    private static ColumnList quoteColumns() {
        ColumnList list = new ColumnList();
        list.addColumns(new IColumn[] {new Col("Bid", 0), new Col("Ask", 1), new Col("Last", 2)});
        return list;
    }

    /**
     * The saved model holds header values only, like a stored layout with no live columns.
     */
    private static TableColumnModel saved(String... headers) {
        TableColumnModel model = new DefaultTableColumnModel();
        for (String header : headers) {
            TableColumn column = new TableColumn();
            column.setHeaderValue(header);
            model.addColumn(column);
        }
        return model;
    }

    @Test
    public void aSavedOrderIsRestoredByHeaderAndUnmentionedColumnsFollowInListOrder() {
        ColumnList list = quoteColumns();
        // The saved "Last (USD)" still finds the Last column, and "Gone" matches nothing and is
        // dropped. Ask, which the saved model does not mention, is appended last.
        TableColumnModel model = list.createOrderedColumnModel(false, saved("Last (USD)", "Bid", "Gone"));
        assertEquals(3, model.getColumnCount());
        assertEquals("Last", model.getColumn(0).getHeaderValue());
        assertEquals(2, model.getColumn(0).getModelIndex());
        assertEquals("Bid", model.getColumn(1).getHeaderValue());
        assertEquals("Ask", model.getColumn(2).getHeaderValue());
        assertEquals(1, model.getColumn(2).getModelIndex());
        // The appended column gets IColumn.DEFAULT_WIDTH rather than Col's 60, but its maximum
        // width is taken from getMaxWidth.
        assertEquals(IColumn.DEFAULT_WIDTH, model.getColumn(2).getPreferredWidth());
        assertEquals(90, model.getColumn(2).getMaxWidth());

        // With true and an empty saved model, the columns come in list order, and each column's
        // identifier is the column's class.
        TableColumnModel plain = list.createOrderedColumnModel(true, saved());
        assertEquals("Bid", plain.getColumn(0).getHeaderValue());
        assertSame(Col.class, plain.getColumn(0).getIdentifier());
    }

    @Test
    public void aSavedHeaderGoesToTheColumnWithTheLongestMatchingHeaderOnce() {
        ColumnList list = new ColumnList();
        list.addColumns(new IColumn[] {new Col("Price", 0), new Col("Price Change", 1)});
        // "Price Change" could match both columns, but it goes to the longer header. "Price" then
        // falls to the remaining column, so each column is used only once.
        TableColumnModel model = list.createOrderedColumnModel(false, saved("Price Change", "Price"));
        assertEquals(2, model.getColumnCount());
        assertEquals("Price Change", model.getColumn(0).getHeaderValue());
        assertEquals("Price", model.getColumn(1).getHeaderValue());
    }

    @Test
    public void columnsAreFoundByHeaderOrModelIndexAndListsCompareByModelIndexes() {
        ColumnList list = quoteColumns();
        assertEquals("Ask", list.getColumnByHeader("Ask").getHeaderText());
        assertNull(list.getColumnByHeader("Volume"));
        // Positions outside 0 to 2 give null rather than an exception.
        assertNull(list.getColumnAt(-1));
        assertNull(list.getColumnAt(3));
        // indexOfModelColumn turns a model index into a list position and returns -1 when no
        // column has that index.
        assertEquals(2, list.indexOfModelColumn(2));
        assertEquals(-1, list.indexOfModelColumn(7));

        assertTrue(list.isSameOrder(quoteColumns()));
        ColumnList swapped = new ColumnList();
        swapped.addColumns(new IColumn[] {new Col("Ask", 1), new Col("Bid", 0), new Col("Last", 2)});
        // The same columns in a different order are not the same order. After the removal, a
        // prefix of a shorter list is still not the same order.
        assertFalse(list.isSameOrder(swapped));
        swapped.remove(2);
        assertFalse(list.isSameOrder(swapped));
    }
}
