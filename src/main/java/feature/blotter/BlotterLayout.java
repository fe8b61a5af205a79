package feature.blotter;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.EventSource;

import trader.order.OrderSource;

/**
 * The page layout of a blotter content: the blotter panel showing the tickets routed to the
 * content's user or destination, in its Tickets section.
 */
class BlotterLayout extends JPanel {

    private final BlotterContent content;
    private final BlotterPanel panel;

    BlotterLayout(BlotterContent content) {
        super(new BorderLayout());
        this.content = content;
        panel = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true, OrderSource.BLOTTER,
                new EventSource());
        add(new TicketsPanel(panel), BorderLayout.CENTER);
    }

    BlotterContent getContent() {
        return content;
    }

    BlotterPanel getPanel() {
        return panel;
    }
}
