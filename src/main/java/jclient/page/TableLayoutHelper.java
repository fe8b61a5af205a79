package jclient.page;

import jclient.PageTableModel;
import jclient.TableRow;

import jtable.basic.TableFlags;

/**
 * Lays out a page's table after rows were inserted.
 */
public class TableLayoutHelper {
    /** Relayouts the table and scrolls it to show the row; a row the page does not hold is skipped. */
    public static void apply(TableRow row, PageTableModel page) {
        TableFlags table = page.getTable();
        if (table == null) {
            return;
        }
        table.revalidate();
        for (int i = 0; i < page.getRowCount(); i++) {
            if ((Object) page.getRow(i) == row) {
                table.scrollRectToVisible(table.getCellRect(i, 0, true));
                return;
            }
        }
    }
}
