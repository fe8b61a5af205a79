package feature.blotter.crossorder;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import trader.order.confirm.QuoteRequest;

/**
 * The summary line of a cross order confirmation: the side, size and contract of the primary
 * order the cross is built against.
 */
class CrossSummaryPanel extends JPanel implements QuoteRequest.View {
    private static final long serialVersionUID = 1L;

    private final JLabel summary = new JLabel();

    CrossSummaryPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(summary);
    }

    void bind(QuoteRequest request) {
        // Registers this panel with the request, whose showRequest fills the summary line.
        request.addView(this);
    }

    @Override
    public void showRequest(QuoteRequest request) {
        Order order = request.getOrder();
        // No order gives an empty line. Otherwise, e.g. side text, then 100, then the description,
        // separated by spaces.
        summary.setText(order == null ? ""
                : QuoteRequest.sideText(order) + " " + order.getTotalQuantity() + " " + order.getDescription());
    }
}
