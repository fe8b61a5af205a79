package feature.blotter;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.ui.ExpandablePanel;

import jclient.EventSource;

import ji18n.Language;

import trader.order.OrderSource;

/**
 * The page layout of a blotter content: the blotter panel showing the tickets routed to the
 * content's user or destination, in its Tickets section, and the orders page of the session's
 * orders, in its Orders section.
 */
class BlotterLayout extends JPanel {

    private final BlotterContent content;
    private final BlotterPanel panel;
    private final BlotterOrdersPanel orders;

    BlotterLayout(BlotterContent content) {
        super(new GridLayout(0, 1));
        this.content = content;
        panel = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, OrderSource.BLOTTER,
                new EventSource());
        add(new TicketsPanel(panel));
        TicketQueue queue = new TicketQueue(panel);
        orders = new BlotterOrdersPanel(queue, BlotterLayouts.ORDERS_KIND.getLayout(), null);
        queue.orders = orders;
        JScrollPane table = new JScrollPane(orders.createTable());
        new BlotterOrdersView(orders);
        add(new ExpandablePanel("Orders", Language.get("Orders"), null, table));
    }

    BlotterContent getContent() {
        return content;
    }

    BlotterPanel getPanel() {
        return panel;
    }

    BlotterOrdersPanel getOrders() {
        return orders;
    }
}
