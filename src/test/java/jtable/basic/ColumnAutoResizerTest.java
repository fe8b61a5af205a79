package jtable.basic;

import static org.junit.Assert.assertEquals;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class ColumnAutoResizerTest {

    /** A table whose columns need the given widths; column 0 may not grow. */
    private static CurrencyEntry table(final int tableWidth, final int[] ideal, int rows) {
        CurrencyEntry table = new CurrencyEntry(new DefaultTableModel(rows, ideal.length)) {
            public boolean canIncreaseWidth(int column) {
                return column != 0;
            }
            public int adjustedIdealWidth(int column, int rendererWidth) {
                // The asserts below expect the full ideal width (column 0 stays at 100), not this
                // value.
                return ideal[column] - 1;
            }
        };
        table.setSize(tableWidth, 100);
        return table;
    }

    private static int width(CurrencyEntry table, int column) {
        return table.getColumnModel().getColumn(column).getWidth();
    }

    @Test
    public void extraSpaceGoesToTheGrowableColumnsAndMissingSpaceIsTakenFromAll() {
        CurrencyEntry wide = table(500, new int[] { 100, 150, 50 }, 2);
        wide.resizeColumns(true);
        // Column 0 may not grow; the 200 extra pixels go to columns 1 and 2 in proportion 150:50,
        // giving 300 and 100.
        assertEquals(100, width(wide, 0));
        assertEquals(300, width(wide, 1));
        assertEquals(100, width(wide, 2));

        CurrencyEntry narrow = table(300, new int[] { 200, 200, 200 }, 2);
        narrow.resizeColumns(true);
        // 600 wanted in 300: each column gives up 100, column 0 included, since it may shrink
        // though not grow.
        assertEquals(100, width(narrow, 0));
        assertEquals(100, width(narrow, 2));
    }

    @Test
    public void idealWidthsAreClampedAndAnEmptyTableIsLeftAlone() {
        CurrencyEntry table = table(2000, new int[] { 10, 900 }, 1);
        // Ideal widths are clamped: 10 comes back as 40 and 900 as 485.
        assertEquals(40, ColumnAutoResizer.getColumnWidth(table, 0));
        assertEquals(485, ColumnAutoResizer.getColumnWidth(table, 1));
        // With false the 1475 spare pixels are not handed out; the columns keep their clamped
        // widths.
        table.resizeColumns(false);
        assertEquals(40, width(table, 0));
        assertEquals(485, width(table, 1));

        CurrencyEntry empty = table(500, new int[] { 100, 100 }, 0);
        int before = width(empty, 1);
        // A table without rows keeps its widths.
        empty.resizeColumns(true);
        assertEquals(before, width(empty, 1));
    }
}
