package trader.order.confirm;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import ji18n.Language;

/**
 * The details of an order being confirmed: what it is, its type and limit price, and its time in
 * force.
 */
public class DetailPanel extends JPanel implements QuoteRequest.View {
    private static final long serialVersionUID = 1L;

    private final JLabel description = new JLabel();
    private final JLabel type = new JLabel();
    private final JLabel tif = new JLabel();

    public DetailPanel() {
        // Zero rows means one column with as many rows as labels are added.
        super(new GridLayout(0, 1));
        add(description);
        add(type);
        add(tif);
    }

    public void bind(QuoteRequest request) {
        request.addView(this);
    }

    @Override
    public void showRequest(QuoteRequest request) {
        Order order = request.getOrder();
        // All three lines are cleared, so nothing of a previously shown order stays.
        if (order == null) {
            description.setText("");
            type.setText("");
            tif.setText("");
            return;
        }
        description.setText(order.describe(true));
        // An unset limit price adds nothing after the type; a set one follows it after a space.
        String price = jutils.ValueUtils.isSet(order.getLimitPrice()) ? " " + order.getLimitPrice() : "";
        type.setText(Language.get("Type") + ": " + (order.getOrderType() == null ? "" : order.getOrderType().getAbbrev()) + price);
        tif.setText(Language.get("TIF") + ": " + order.getTif());
    }
}
