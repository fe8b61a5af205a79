package feature.blotter.crossorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.Order;
import jclient.OrderCreator;

import ji18n.Language;

import pelbetec.selection.SelectedItem;

import trader.order.WindowType;

/**
 * The cross tickets the dialog builds: each is a cross order against one order of the orders
 * table, on the other side of it and of its size. Add builds one against the order selected
 * (the dialog's order when none is), Remove drops the ticket selected.
 */
class CrossTicketPanel extends JPanel {
    /**
     * The tickets are Order pairs shown in a list; this class is serialized only as a Swing panel.
     */
    private static final long serialVersionUID = 1L;

    /** The buttons above the tickets. */
    static class Toolbar extends JPanel {
        private static final long serialVersionUID = 1L;
        private final List<JButton> buttons = new ArrayList<JButton>();

        Toolbar() {
            super(new FlowLayout(FlowLayout.LEFT));
        }

        /**
         * The key is looked up through Language for the label, so it must be a translation key and
         * not display text.
         */
        void addButton(String key, ActionListener action) {
            JButton button = new JButton(Language.get(key));
            button.addActionListener(action);
            buttons.add(button);
            add(button);
        }

        /**
         * Returns the live list, so changes to it change what this method returns from then on.
         */
        List<JButton> getButtons() {
            return buttons;
        }
    }

    private final BlotterCrossOrderDialog owner;
    private final trader.order.OrderListener listener;
    private final Order order;
    private final DefaultListModel rows = new DefaultListModel();
    private final JList list = new JList(rows);
    private final Toolbar toolbar = new Toolbar();

    CrossTicketPanel(BlotterCrossOrderDialog owner, trader.order.OrderListener listener, Order order) {
        super(new BorderLayout());
        this.owner = owner;
        this.listener = listener;
        this.order = order;
        // Add and Remove are added in this order, so Add is the first button on the left.
        toolbar.addButton("Add", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addTicket();
            }
        });
        toolbar.addButton("Remove", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removeTicket();
            }
        });
        add(toolbar, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The order selected in the dialog; the dialog's order when none is. */
    private Order selectedOrder() {
        for (SelectedItem item : owner.getSelectionProvider().getItems()) {
            if (item.getOrder() != null && !item.getOrder().isCrossOrder()) {
                return item.getOrder();
            }
        }
        return order;
    }

    /** Builds a cross ticket against the selected order: the other side, the same size. */
    void addTicket() {
        // The result is null only when nothing usable is selected and the dialog has no order;
        // then no ticket is made.
        Order primary = selectedOrder();
        if (primary == null) {
            return;
        }
        Order cross = new Order(primary.getContract(), WindowType.BLOTTER_CROSS_ORDER);
        // Side '1' gives '2'; any other side, '2' included, gives '1'.
        cross.setSide(primary.getSide() == '1' ? '2' : '1');
        cross.setTotalQuantity(primary.getTotalQuantity());
        cross.setAcceptsCrossContainer(true);
        // The cross order carries its primary's id before its row exists, so the row never shows
        // an unlinked order.
        owner.updateCrossContainer(cross, primary.getOrderId());
        rows.addElement(new SymbolAddPanel(primary, cross));
        // The listener hears of the primary, not of the new cross order.
        listener.onOrder(primary);
    }

    /** Drops the selected ticket; its order no longer crosses its primary. */
    void removeTicket() {
        // -1 means no row is selected, and then nothing happens.
        int index = list.getSelectedIndex();
        if (index < 0) {
            return;
        }
        SymbolAddPanel pair = (SymbolAddPanel) rows.remove(index);
        // The cross container becomes Long.MAX_VALUE instead of the primary's id.
        owner.updateCrossContainer(pair.getSecondary(), Long.MAX_VALUE);
        listener.onOrder(pair.getPrimary());
    }

    /** The cross tickets, each as its pair of orders. */
    List getRows() {
        // Returns a copy, so callers can iterate while tickets are added or removed.
        List<SymbolAddPanel> result = new ArrayList<SymbolAddPanel>();
        for (int i = 0; i < rows.size(); i++) {
            result.add((SymbolAddPanel) rows.get(i));
        }
        return result;
    }

    /** The creator that places the cross order against its primary order. */
    OrderCreator createOrder(Order refOrder, Order crossOrder) {
        return refOrder == null || crossOrder == null ? null
                : new OrderCreator(crossOrder, WindowType.BLOTTER_CROSS_ORDER);
    }

    Toolbar getToolbar() {
        return toolbar;
    }

    /** Drops the tickets. */
    void release() {
        rows.clear();
    }
}
