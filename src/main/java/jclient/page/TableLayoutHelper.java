package jclient.page;

import jclient.PageTableModel;
import jclient.TableRow;

import jtable.basic.TableFlags;

/**
 * Lays out a page's table after rows were inserted. An instance is the strip kept over one page
 * table: it follows the table's columns and rows, and is hidden while the table shows no rows.
 */
public class TableLayoutHelper extends javax.swing.JPanel {

    /** The helper of each workspace page, by the page's key. */
    private static final java.util.Map<trader.tab.TabKey, TableLayoutHelper> INSTANCES =
            new java.util.concurrent.ConcurrentHashMap<trader.tab.TabKey, TableLayoutHelper>();

    private jclient.CustomTable table;

    /** The column count the strip was last laid out for; -1 until the first layout. */
    private int layoutColumns = -1;

    static trader.tab.TradeWindow getApplication() {
        return jclient.AppContext.getInstance().getTradeWindow();
    }

    static java.util.Map<trader.tab.TabKey, TableLayoutHelper> getInstances() {
        return INSTANCES;
    }

    /** What lays the helper out; the helper does it itself. */
    static TableLayoutHelper getController(TableLayoutHelper helper) {
        return helper;
    }

    /** Forgets the last layout, so the next change lays the strip out anew. */
    void reset() {
        // -1 never equals a column count, so the next activate lays the strip out anew.
        layoutColumns = -1;
    }

    /** Shows the strip for its table, laid out for the table's current columns. */
    void activate() {
        // Visibility is set here, from whether the table has rows.
        setVisible(!isCollapsed(this));
        // A column change sets the width again; otherwise a relayout is enough.
        if (needsReset(this)) {
            resetLayout(this);
        } else {
            updateLayout(this);
        }
    }

    static jclient.CustomTable getTable(TableLayoutHelper helper) {
        return helper.table;
    }

    static void setTable(TableLayoutHelper helper, jclient.CustomTable table) {
        helper.table = table;
        // A new table is laid out anew, whatever the old one's column count was.
        helper.layoutColumns = -1;
    }

    /** Collapsed while there is no table or the table shows no rows. */
    static boolean isCollapsed(TableLayoutHelper helper) {
        return helper.table == null || helper.table.getRowCount() == 0;
    }

    /** Whether the table's columns changed since the last layout. */
    static boolean needsReset(TableLayoutHelper helper) {
        return helper.table == null || helper.layoutColumns != helper.table.getColumnCount();
    }

    /** Lays the strip out again for the table's current columns. */
    static void resetLayout(TableLayoutHelper helper) {
        jclient.CustomTable t = helper.table;
        // Records the count this layout is for, so needsReset stays false until the columns
        // change.
        helper.layoutColumns = t == null ? -1 : t.getColumnCount();
        if (t != null) {
            java.awt.Dimension size = helper.getPreferredSize();
            // Width follows the columns' total and the height is kept; e.g. columns of 80, 120 and
            // 100 give a width of 300.
            helper.setPreferredSize(new java.awt.Dimension(t.getColumnModel().getTotalColumnWidth(), size.height));
        }
        updateLayout(helper);
    }

    /** Relayouts the table and the strip after rows came or went. */
    static void updateLayout(TableLayoutHelper helper) {
        if (helper.table != null) {
            helper.table.revalidate();
        }
        helper.revalidate();
        helper.repaint();
    }

    /** The table was resized: the strip takes the table's width. */
    static void resized(TableLayoutHelper helper) {
        // A resize takes the full layout, which sets the width again.
        resetLayout(helper);
    }

    /** The table was moved: the strip is drawn again at its new place. */
    static void moved(TableLayoutHelper helper) {
        // A move changes no size, so no width is set.
        helper.revalidate();
        helper.repaint();
    }

    /** Relayouts the table and scrolls it to show the row; a row the page does not hold is skipped. */
    public static void apply(TableRow row, PageTableModel page) {
        TableFlags table = page.getTable();
        if (table == null) {
            return;
        }
        // The table is relaid out even when the row is not found.
        table.revalidate();
        for (int i = 0; i < page.getRowCount(); i++) {
            // Matched by identity, not equals: an equal but distinct row is not found. The first
            // match wins.
            if ((Object) page.getRow(i) == row) {
                // Column 0 with its spacing, so the row's whole leftmost cell is scrolled into
                // view.
                table.scrollRectToVisible(table.getCellRect(i, 0, true));
                return;
            }
        }
    }
}
