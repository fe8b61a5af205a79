package feature.blotter;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.ui.ExpandablePanel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.CustomTable;
import jclient.EventSource;

import ji18n.Language;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource;
import trader.order.WindowType;

/**
 * The page layout of a blotter content: the blotter panel showing the tickets routed to the
 * content's user or destination, in its Tickets section, and the orders page of the session's
 * orders, in its Orders section. Keys pressed in it run the blotter's hotkeys (those of its orders
 * table), on the orders selected in either section.
 */
public class BlotterLayout extends JPanel implements HotkeyTarget, SelectionSource {

    private final BlotterContent content;
    private final BlotterPanel panel;
    private final BlotterOrdersPanel orders;
    private final CustomTable ordersTable;
    /**
     * This selection context matches the one the hotkey handler reports, so hotkeys act on this
     * layout's selections.
     */
    private final SelectionProvider selection = new SelectionProvider(null, Context.BLOTTER_ORDERS_PANEL, this);
    private final HotkeyHandler hotkeys = new HotkeyHandler(WindowType.BLOTTER) {
        @Override
        public javax.swing.JFrame getFrame() {
            // The frame is found by walking up the component tree, so it is null until the layout
            // sits inside a JFrame.
            return (javax.swing.JFrame) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JFrame.class, BlotterLayout.this);
        }

        @Override
        public void refresh() {
        }

        /** The orders table's hotkeys, as the user's settings bind them now. */
        @Override
        public HotkeyMgr getHotkeyMgr() {
            // The manager is cleaned up and prepared again on every call, so the bindings always
            // follow the user's current settings.
            HotkeyMgr mgr = ordersTable.hotkeyMgr();
            mgr.cleanup();
            mgr.prepare(AppContext.getInstance());
            return mgr;
        }

        @Override
        public jcolumn.Columns getColumns() {
            return null;
        }

        @Override
        public Context getSelectionContext() {
            return Context.BLOTTER_ORDERS_PANEL;
        }

        @Override
        public Context getAlternateContext() {
            return Context.BLOTTER;
        }
    };

    BlotterLayout(BlotterContent content) {
        // There is one column and any number of rows, so the Tickets and Orders sections share the
        // height equally.
        super(new GridLayout(0, 1));
        this.content = content;
        panel = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, OrderSource.BLOTTER,
                new EventSource());
        add(new TicketsPanel(panel));
        // The queue and the orders panel need each other, so the queue's orders field is set only
        // after both exist.
        TicketQueue queue = new TicketQueue(panel);
        orders = new BlotterOrdersPanel(queue, BlotterLayouts.ORDERS_KIND.getLayout(), null);
        queue.orders = orders;
        // The table is made only after the queue is wired to the orders panel.
        ordersTable = orders.createTable();
        JScrollPane table = new JScrollPane(ordersTable);
        // The view shows the working orders and registers itself as an order listener, so no
        // reference to it is kept here.
        new BlotterOrdersView(orders);
        // "Orders" is the section key; the translated text is its shown title.
        add(new ExpandablePanel("Orders", Language.get("Orders"), null, table));
    }

    /** The content the page shows. */
    public BlotterContent getContent() {
        return content;
    }

    BlotterPanel getPanel() {
        return panel;
    }

    BlotterOrdersPanel getOrders() {
        return orders;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeys;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return selection;
    }

    /** The rows selected in the Tickets and Orders sections that hold an order. */
    @Override
    public SelectionItem[] getSelections(SelectionProvider provider) {
        java.util.List<SelectionItem> items = new java.util.ArrayList<SelectionItem>();
        // Selected row indices are view indices and are converted to model indices before reading
        // the ticket rows.
        for (int index : panel.getTable().getSelectedRows()) {
            Object row = panel.getTableModel().getRow(panel.getTable().convertRowIndexToModel(index));
            // Rows without an order add no selection.
            if (row instanceof ColumnRow && ((ColumnRow) row).getOrder() != null) {
                items.add(new SelectedItem(row, ((ColumnRow) row).getOrder(), provider));
            }
        }
        // Order rows are read through the orders panel with the view index as it stands.
        for (int index : ordersTable.getSelectedRows()) {
            ColumnRow row = orders.getRowAt(index);
            if (row != null && row.getOrder() != null) {
                items.add(new SelectedItem(row, row.getOrder(), provider));
            }
        }
        // Ticket selections come first, then order selections.
        return items.toArray(new SelectionItem[items.size()]);
    }
}
