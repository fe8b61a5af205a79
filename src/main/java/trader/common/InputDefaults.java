package trader.common;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import jclient.AppContext;

import jcolumn.Layout;

import trader.common.activity.OrderManager;

/**
 * The trades summary of an activity section: the summary model of its window in a table.
 */
public class InputDefaults {
    private final AppContext context;
    private final Layout layout;
    private final OrderManager manager;
    private final SummaryTable table;
    private final JScrollPane scrollPane;

    public InputDefaults(AppContext context, SummaryTableModel model, Layout layout, OrderManager manager) {
        this.context = context;
        this.layout = layout;
        this.manager = manager;
        // A null model is replaced by an empty one with a single Symbol column, so the table
        // always has a model.
        this.table = new SummaryTable(model != null ? model : new SummaryTableModel(new Object[] { "Symbol" }));
        // getComponent hands out this scroll pane rather than the table, so the table is shown
        // through it.
        this.scrollPane = new JScrollPane(table);
    }

    public AppContext getContext() {
        return context;
    }

    public Layout getLayout() {
        return layout;
    }

    public OrderManager getManager() {
        return manager;
    }

    public JComponent getComponent() {
        return scrollPane;
    }

    public SummaryTable getTable() {
        return table;
    }

    public void refresh() {
        table.getModel().fireTableDataChanged();
    }

    public void setBackgroundColor(Color color) {
        table.setBackground(color);
        scrollPane.getViewport().setBackground(color);
    }

    public void dispose() {
        // Swaps in an empty model instead of clearing the old one, so the caller's model is left
        // unchanged and no longer held by the table.
        table.setModel(new SummaryTableModel(new Object[] { "Symbol" }));
    }
}
