package trader.action.rfq;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import jclient.Contract2;
import jclient.Order;
import jclient.SessionMessageBox;

import ji18n.Language;

import jutils.NumberField;
import jutils.OkCancelDialog;

import trader.common.tag.TagLabel;

/**
 * Changes the size or the price of the RFQ order of a contract: OK sends the order again with the
 * values entered; a value that can't be read is told in the message box and the dialog stays.
 */
class NewswireOwner extends OkCancelDialog {
    private static final long serialVersionUID = 1L;

    private final QuoteController helper;
    private final Order rfqOrder;
    private final SessionMessageBox messages;
    private final NumberField sizeField = new NumberField(8);
    private final JTextField priceField = new JTextField(8);

    NewswireOwner(QuoteController helper, Contract2 contract, SessionMessageBox messages) {
        super(helper.getParentWindow(), true);
        this.helper = helper;
        // The fields edit this order; OK sets its size and price and sends it.
        this.rfqOrder = contract.getRfqOrder();
        this.messages = messages;
        JPanel content = new JPanel(new GridLayout(0, 2, 10, 5));
        content.setBorder(new EmptyBorder(10, 10, 10, 10));
        content.add(new TagLabel("Symbol"));
        content.add(new JLabel(contract.getSymbol()));
        content.add(new TagLabel("Size"));
        content.add(sizeField);
        content.add(new TagLabel("Price"));
        content.add(priceField);
        sizeField.setInt(rfqOrder.getQuantity());
        // Double.MAX_VALUE means no price is set, so the price field starts empty.
        if (rfqOrder.getLimitPrice() != Double.MAX_VALUE) {
            priceField.setText(String.valueOf(rfqOrder.getLimitPrice()));
        }
        setContent(content);
        setTitle(Language.get("Modify_RFQ"));
        pack();
        positionWindow();
    }

    @Override
    public boolean onOk() {
        int size;
        double price;
        try {
            size = sizeField.getInt();
            // An empty price field keeps the order's current price, which may be the
            // Double.MAX_VALUE no-price value.
            price = priceField.getText().trim().isEmpty() ? rfqOrder.getLimitPrice()
                    : Double.parseDouble(priceField.getText().trim());
        } catch (Exception e) {
            messages.show("Invalid_RFQ_size_or_price");
            return false;
        }
        // Zero and negative sizes are refused the same way as unreadable ones.
        if (size <= 0) {
            messages.show("Invalid_RFQ_size_or_price");
            return false;
        }
        // Size and price are set only after both are checked, so refused input leaves the order as
        // it was.
        rfqOrder.setQuantity(size);
        rfqOrder.setLimitPrice(price);
        helper.getSession().getOrderSender().send(rfqOrder);
        return true;
    }
}
