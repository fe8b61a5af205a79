package trader.order.confirm;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import ji18n.Language;

/**
 * The footer of an order being confirmed: the account it is placed for and the exchange it goes
 * to.
 */
public class AttributeValue extends JPanel implements QuoteRequest.View {
    private static final long serialVersionUID = 1L;

    private final JLabel account = new JLabel();
    private final JLabel destination = new JLabel();

    public AttributeValue() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(account);
        add(destination);
    }

    /**
     * Only registers; the labels stay blank until the request's refresh calls showRequest.
     */
    public void bind(QuoteRequest request) {
        request.addView(this);
    }

    @Override
    public void showRequest(QuoteRequest request) {
        Order order = request.getOrder();
        // A missing order, account or exchange leaves its label empty rather than showing a bare
        // caption.
        account.setText(order == null || order.getAccount() == null ? ""
                : Language.get("Account") + ": " + order.getAccount().getName());
        destination.setText(order == null || order.getExchange() == null ? ""
                : Language.get("Exchange") + ": " + order.getExchange());
    }
}
