package trader.order.confirm;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.Order;

import ji18n.Language;

/**
 * The quantity of an order being confirmed; when editable the user may change it before
 * confirming, and the order takes the new quantity.
 */
public class MouseControllerFactory extends JPanel implements QuoteRequest.View {
    private static final long serialVersionUID = 1L;

    private final boolean editable;
    private final JLabel quantity = new JLabel();
    private final JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
    private Order order;

    public MouseControllerFactory(boolean editable) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.editable = editable;
        add(new JLabel(Language.get("Quantity") + ":"));
        // Only one of the two is shown: the spinner when editable, else the plain label.
        add(editable ? spinner : quantity);
        spinner.addChangeListener(e -> {
            if (order != null) {
                order.setTotalQuantity(((Number) spinner.getValue()).intValue());
            }
        });
    }

    public void bind(QuoteRequest request) {
        request.addView(this);
    }

    @Override
    public void showRequest(QuoteRequest request) {
        // Cleared first, so setting the spinner below does not write the shown size back into an
        // order.
        order = null;
        Order shown = request.getOrder();
        int size = shown == null ? 0 : shown.getTotalQuantity();
        quantity.setText(String.valueOf(size));
        spinner.setValue(size);
        // Only an editable view keeps the order, so only then do spinner changes reach it.
        order = editable ? shown : null;
    }
}
