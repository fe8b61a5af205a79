/*
 * Static helpers for the bracket orders attached to a parent order. They turn stored profit-taker
 * and stop-loss offsets into prices, ask the user to confirm the child orders, and edit the
 * offsets. edit fills two text fields from the data and parses both on OK. Only when both parse
 * does it store them in the data, resolve prices against the basis and pass them to
 * OrderOps.attachBracket. Cancelling, or a bad entry, leaves the data unchanged and attaches
 * nothing.
 */
package feature.configure.order.attached;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Order;

import ji18n.Language;

import jutils.StringUtils;

import belvalio.AttachedOrderData2;

import trader.order.AttachCallback;
import trader.order.OrderList;
import trader.order.OrderOps;
import trader.order.PriceOffset;
import trader.order.WindowType;

/** The dialogs of attached orders: confirming the attached children, and editing the offsets. */
public final class AttachedOrderDialog {

    private AttachedOrderDialog() {
    }

    /** The price the offsets of the order are taken from: the data's basis, else the order's limit price. */
    public static double basisOf(AttachedOrderData2 data, Order order) {
        // Double.MAX_VALUE marks an unset basis; e.g. an unset basis with a limit of 50.25 gives
        // 50.25, while a basis of 49 gives 49 whatever the limit.
        return data.getBasis() != Double.MAX_VALUE ? data.getBasis() : order.getLimitPrice();
    }

    /** The profit taker and stop loss prices of the data for the order. */
    public static double[] resolveParams(AttachedOrderData2 data, Order order) {
        double basis = basisOf(data, order);
        // Index 0 holds the profit-taker price and index 1 the stop-loss price, both resolved
        // against the same basis.
        return new double[] { data.getProfitTaker().resolve(basis), data.getStopLoss().resolve(basis) };
    }

    /** Shows the attached children; true when the user confirms them. */
    public static boolean confirm(Order order, OrderList children) {
        StringBuilder text = new StringBuilder(Language.get("Attached_orders")).append(":\n");
        for (Order child : children) {
            text.append(child.getOrderType()).append(' ').append(child.getQuantity());
            // A limit of Double.MAX_VALUE marks a child with no limit price, so that child is
            // listed by type and quantity only.
            if (child.getLimitPrice() != Double.MAX_VALUE) {
                text.append(" @ ").append(child.getLimitPrice());
            }
            text.append('\n');
        }
        // Only OK returns true; cancelling or closing the window gives false.
        return JOptionPane.showConfirmDialog(AppContext.getDialogParent(), text.toString(),
                Language.get("Attached_orders"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    /** Edits the profit taker and stop loss offsets; on OK they are kept and the bracket attached. */
    public static void edit(AttachedOrderData2 data, Order order, WindowType origin, AttachCallback callback) {
        JTextField profit = new JTextField(amountText(data.getProfitTaker()), 8);
        JTextField stop = new JTextField(amountText(data.getStopLoss()), 8);
        JPanel panel = new JPanel(new GridLayout(0, 2, 6, 6));
        panel.add(new JLabel(Language.get("Profit_taker")));
        panel.add(profit);
        panel.add(new JLabel(Language.get("Stop_loss")));
        panel.add(stop);
        int result = JOptionPane.showConfirmDialog(AppContext.getDialogParent(), panel,
                Language.get("Attached_orders"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (result != JOptionPane.OK_OPTION) {
            return;
        }
        PriceOffset profitOffset = offsetOf(profit.getText(), data.getProfitTaker());
        PriceOffset stopOffset = offsetOf(stop.getText(), data.getStopLoss());
        // The profit taker is checked first, so when both entries are bad the warning names only
        // the profit field.
        if (profitOffset == null || stopOffset == null) {
            String bad = profitOffset == null ? Language.get("Profit_taker") + ": " + profit.getText()
                    : Language.get("Stop_loss") + ": " + stop.getText();
            JOptionPane.showMessageDialog(AppContext.getDialogParent(), bad,
                    Language.get("Attached_orders"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Both offsets are stored before resolveParams runs, because it reads them back from the
        // data.
        data.setProfitTaker(profitOffset);
        data.setStopLoss(stopOffset);
        double[] prices = resolveParams(data, order);
        OrderOps.attachBracket(order, prices[0], prices[1], origin, callback);
    }

    private static String amountText(PriceOffset offset) {
        // An unset amount shows as an empty field, which offsetOf turns back into UNSET.
        return offset.getAmount() == Double.MAX_VALUE ? "" : String.valueOf(offset.getAmount());
    }

    private static PriceOffset offsetOf(String text, PriceOffset old) {
        if (StringUtils.isEmpty(text == null ? null : text.trim())) {
            return PriceOffset.UNSET;
        }
        try {
            // The old offset's price type is kept and only the amount changes; e.g. " 1.5 "
            // becomes an amount of 1.5.
            return new PriceOffset(old.getPriceType(), Double.parseDouble(text.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
