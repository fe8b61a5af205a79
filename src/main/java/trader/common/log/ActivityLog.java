package trader.common.log;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jclient.AppContext;

import jcolumn.Layout;

/**
 * The executions log of an activity section: a table over the log model handed in by the window,
 * which can be narrowed to one symbol.
 */
public class ActivityLog {
    private final AppContext context;
    private final TableModel model;
    private final Layout layout;
    private final JTable table;
    private final TableRowSorter<TableModel> sorter;
    private final JScrollPane scrollPane;

    public ActivityLog(AppContext context, TableModel model, Layout layout) {
        this.context = context;
        // A null model is replaced by an empty one, so the table, sorter and filter always have a
        // model.
        this.model = model != null ? model : new DefaultTableModel();
        this.layout = layout;
        this.table = new JTable(this.model);
        this.sorter = new TableRowSorter<TableModel>(this.model);
        // The row filter below works through this sorter.
        this.table.setRowSorter(sorter);
        // The table fills the whole viewport, so an empty or short log still shows the table's
        // background.
        this.table.setFillsViewportHeight(true);
        this.scrollPane = new JScrollPane(table);
    }

    public AppContext getContext() {
        return context;
    }

    public Layout getLayout() {
        return layout;
    }

    public JComponent getComponent() {
        return scrollPane;
    }

    public JTable getTable() {
        return table;
    }

    /** Shows only the rows of the symbol; null or empty shows all rows again. */
    public void setSymbolFilter(String symbol) {
        // The column is looked up by its name, case-insensitively, on every call.
        int column = findSymbolColumn();
        // With no Symbol column there is nothing to filter on, so all rows show.
        if (symbol == null || symbol.isEmpty() || column < 0) {
            sorter.setRowFilter(null);
        } else {
            // Quoted and anchored for an exact, case-sensitive match: "BRK.B" matches only
            // "BRK.B", not "BRKXB" or "BRK.BX".
            sorter.setRowFilter(RowFilter.regexFilter("^" + java.util.regex.Pattern.quote(symbol) + "$", column));
        }
    }

    private int findSymbolColumn() {
        for (int i = 0; i < model.getColumnCount(); i++) {
            if ("Symbol".equalsIgnoreCase(model.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Drops the logged rows, where the model allows it. */
    public void clear() {
        // Only a DefaultTableModel can be emptied here; any other model keeps its rows.
        if (model instanceof DefaultTableModel) {
            ((DefaultTableModel) model).setRowCount(0);
        }
    }

    public void refresh() {
        // Sorts and filters again after the model's rows changed.
        sorter.allRowsChanged();
        table.repaint();
    }

    public void applyFont(Font font) {
        if (font == null) {
            return;
        }
        table.setFont(font);
        // Two pixels of padding: a font 15 pixels high gives rows 17 high.
        table.setRowHeight(table.getFontMetrics(font).getHeight() + 2);
    }

    public void setBackgroundColor(Color color) {
        table.setBackground(color);
        // The viewport is coloured too, so the area under the last row matches.
        scrollPane.getViewport().setBackground(color);
    }

    public void destroy() {
        // Drops the filter, then gives the table an empty model so it no longer shows the log
        // model.
        sorter.setRowFilter(null);
        table.setModel(new DefaultTableModel());
    }
}
