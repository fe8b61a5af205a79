package jtable.export;

import java.awt.Component;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import jclient.ColumnRow;

/**
 * Exports tables as comma separated text: per table a line of column titles and a line per
 * exported row, each cell as the table shows it. The text is read from the tables on the event
 * thread and handed to the listener, which writes it, on a thread of its own.
 */
public class CsvExporter {
    private final Map pagesAndTables;
    private final CsvExportListener listener;

    /**
     * @param pagesAndTables each exported page mapped to its table
     */
    public CsvExporter(Map pagesAndTables, CsvExportListener listener) {
        this.pagesAndTables = pagesAndTables;
        this.listener = listener;
    }

    public void start() {
        // Tables and renderers are read on the event thread only; a call from another thread is
        // queued there.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this::start);
            return;
        }
        final String csv = export();
        // Only the file write leaves the event thread; a daemon thread does not keep the JVM
        // alive.
        Thread writer = new Thread(() -> listener.exportFinished(csv), "CsvExport");
        writer.setDaemon(true);
        writer.start();
    }

    private String export() {
        StringBuilder out = new StringBuilder();
        for (Iterator it = pagesAndTables.values().iterator(); it.hasNext();) {
            Object table = it.next();
            // Map values that are not tables are skipped.
            if (table instanceof JTable) {
                // Each table already ends in a line separator, so this leaves an empty line
                // between tables.
                if (out.length() > 0) {
                    out.append(System.lineSeparator());
                }
                exportTable((JTable) table, out);
            }
        }
        return out.toString();
    }

    private static void exportTable(JTable table, StringBuilder out) {
        int columns = table.getColumnCount();
        for (int c = 0; c < columns; c++) {
            appendCell(out, c, table.getColumnName(c));
        }
        out.append(System.lineSeparator());
        TableModel model = table.getModel();
        for (int r = 0; r < table.getRowCount(); r++) {
            // The row object sits in model column 0; converting the view row keeps this right
            // under sorting. Rows that are not ColumnRows are always exported.
            Object row = model.getValueAt(table.convertRowIndexToModel(r), 0);
            if (row instanceof ColumnRow && !CsvExport.ROW_FILTER.accepts((ColumnRow) row)) {
                continue;
            }
            for (int c = 0; c < columns; c++) {
                appendCell(out, c, cellText(table, r, c));
            }
            out.append(System.lineSeparator());
        }
    }

    /** The cell's text as the table draws it. */
    private static String cellText(JTable table, int row, int column) {
        // The prepared renderer gives the text as drawn; a renderer that is not a label falls back
        // to the value's toString.
        Component comp = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        if (comp instanceof JLabel) {
            return ((JLabel) comp).getText();
        }
        Object value = table.getValueAt(row, column);
        return value == null ? "" : value.toString();
    }

    private static void appendCell(StringBuilder out, int column, String text) {
        if (column > 0) {
            out.append(',');
        }
        String value = text == null ? "" : text;
        // Quotes are doubled inside quotes: a"b becomes "a""b".
        if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\n') >= 0) {
            out.append('"').append(value.replace("\"", "\"\"")).append('"');
        } else {
            out.append(value);
        }
    }
}
