package feature.blotter;

import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Order;

import jutils.BaseDialog;
import jutils.ContractDetails;

import talrenex.Trade;

/**
 * The editor of a manual trade report (fill report) for an order: the user checks the quantity,
 * price, exchange and account taken from the trade; OK writes them, with the order's id, today's
 * date and the legs, into the report message.
 */
class TradeReportEditor extends BaseDialog {

    /** Where trade reports are edited and sent: over the main window, on the trading session. */
    static class Manager {
        Window getFrame() {
            return AppContext.getMainFrame();
        }

        /** Sends the report on the trading session; false when there is none. */
        boolean submit(TradeReportMessage message) {
            jfix.TradingService service = AppContext.getFixSession();
            // No session counts as not sent, the same as a failed send.
            return service != null && service.send(message);
        }
    }

    /**
     * One shared manager for every editor; getManager always returns it.
     */
    private static final Manager MANAGER = new Manager();

    static Manager getManager() {
        return MANAGER;
    }

    private final TradeReportMessage message;
    private final Order order;
    /**
     * Handed to the message as given, so it may be null.
     */
    private final ArrayList entries;
    private final JTextField quantityField = new JTextField(10);
    private final JTextField priceField = new JTextField(10);
    private final JTextField exchangeField = new JTextField(10);
    private final JTextField accountField = new JTextField(10);

    /** The entries are the report's legs; null for a report without legs. */
    TradeReportEditor(Window frame, TradeReportMessage message, Trade trade, Order order, String description,
            ArrayList entries) {
        super(frame, description, true);
        this.message = message;
        this.order = order;
        this.entries = entries;
        // Without a trade, all four fields start empty for the user to fill in.
        if (trade != null) {
            // The cast drops any fraction: a quantity of 99.7 shows as 99.
            quantityField.setText(String.valueOf((int) trade.getQuantity()));
            priceField.setText(String.valueOf(trade.getPrice()));
            exchangeField.setText(trade.getExchange());
            accountField.setText(trade.getAccount());
        }
        JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
        fields.add(new JLabel("Quantity"));
        fields.add(quantityField);
        fields.add(new JLabel("Price"));
        fields.add(priceField);
        fields.add(new JLabel("Exchange"));
        fields.add(exchangeField);
        fields.add(new JLabel("Account"));
        fields.add(accountField);
        setContent(fields);
        pack();
    }

    /** Shows the editor until it is closed; true when the user confirmed the report. */
    boolean confirm() {
        positionWindow();
        setVisible(true);
        return isAccepted();
    }

    /** Writes the fields into the message; a quantity or price that is not a number keeps it open. */
    @Override
    public boolean onOk() {
        int quantity;
        double price;
        try {
            // Both numbers are parsed before anything is written, so bad input leaves the message
            // unchanged.
            quantity = Integer.parseInt(quantityField.getText().trim());
            price = Double.parseDouble(priceField.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Enter a valid quantity and price.");
            return false;
        }
        message.setLastQty(quantity);
        message.setLastPx(price);
        // Exchange and account are written trimmed and may be empty. Only the two numbers are
        // checked.
        message.setExchange(exchangeField.getText().trim());
        message.setAccount(accountField.getText().trim());
        // Without an order, the message's order id is left as it was.
        if (order != null) {
            message.setClOrdId(order.id());
        }
        message.setInstrument(new ContractDetails());
        message.setEntries(entries);
        return true;
    }
}
