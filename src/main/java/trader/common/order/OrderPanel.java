package trader.common.order;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import jclient.AppContext;
import jclient.Order;

import jcolumn.Layout;

import belvalio.IContentProvider;

import jtable.layout.TableIcon;

import trader.action.ActionSource;
import trader.common.activity.OrderManager;
import trader.common.activity.OrdersTable;
import trader.order.TickFormatter;

/**
 * The orders part of an activity section: the session's orders in a table, with its configure
 * menu factory.
 */
public class OrderPanel implements ActionSource {
    private final OrderManager manager;
    private final OrdersTableModel model;
    private final OrdersTable table;
    private final JScrollPane scrollPane;
    private final OrderMenuFactory menuFactory = new OrderMenuFactory();
    private IContentProvider contentProvider;
    private Layout layout;
    private TableIcon tableIcon;

    /**
     * The model starts following the session's order list here, and keeps following it until
     * dispose is called.
     */
    public OrderPanel(OrderManager manager) {
        this.manager = manager;
        this.model = new OrdersTableModel(AppContext.getInstance().getOrders());
        this.table = new OrdersTable(model);
        this.scrollPane = new JScrollPane(table);
    }

    /** Ties the panel to the window content showing it, with the window's layout and style. */
    public void init(IContentProvider contentProvider, Layout layout, TableIcon tableIcon) {
        this.contentProvider = contentProvider;
        this.layout = layout;
        this.tableIcon = tableIcon;
        // Reloaded so the rows include orders placed after the model was built.
        model.reload();
    }

    public OrderManager getManager() {
        return manager;
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    public Layout getLayout() {
        return layout;
    }

    public TableIcon getTableIcon() {
        return tableIcon;
    }

    public JComponent getComponent() {
        return scrollPane;
    }

    public OrdersTableModel getModel() {
        return model;
    }

    public OrdersTable getTable() {
        return table;
    }

    public OrderMenuFactory getMenuFactory() {
        return menuFactory;
    }

    public void refresh() {
        model.reload();
    }

    public void applyFont(Font font) {
        table.applyFont(font);
    }

    public void clearSelection() {
        table.clearSelection();
    }

    /** The selected orders, first row first. */
    public Order[] getState() {
        // Selected rows are view indices. Each is mapped to its model row, so a sorted or filtered
        // table does not return the wrong orders.
        int[] rows = table.getSelectedRows();
        Order[] orders = new Order[rows.length];
        for (int i = 0; i < rows.length; i++) {
            orders[i] = model.getOrderAt(table.convertRowIndexToModel(rows[i]));
        }
        return orders;
    }

    /** Prices of the table are formatted by the given formatter from now on. */
    public TickFormatter wrapFormatter(TickFormatter tickFormatter) {
        return wrapFormatters(tickFormatter, null);
    }

    /** Prices are formatted by the tick formatter, then dressed by the UI formatter if any. */
    public TickFormatter wrapFormatters(TickFormatter tickFormatter, UiFormatter uiFormatter) {
        // With a UI formatter, the tick formatter runs first and the decorator gets its text.
        // Without one, the tick formatter is used as it is and is also what gets returned.
        TickFormatter wrapped = uiFormatter == null ? tickFormatter
                : price -> uiFormatter.decorate(tickFormatter.format(price));
        model.setPriceFormatter(wrapped);
        return wrapped;
    }

    public void setBackgroundColor(Color color) {
        table.setBackground(color);
        // The viewport is coloured as well, so the empty area below the last row matches the
        // table.
        scrollPane.getViewport().setBackground(color);
    }

    public void dispose() {
        // Only the model listens to the order list; disposing it stops updates reaching this
        // panel.
        model.dispose();
    }
}
