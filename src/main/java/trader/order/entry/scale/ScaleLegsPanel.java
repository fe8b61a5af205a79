package trader.order.entry.scale;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderProvider;

import trader.order.entry.ScaleSpinner;

/**
 * The table of a scale combo order's legs: each row shows a leg's long and short sizes. The table
 * belongs to an order entry, whose quantity field gives the size of the whole order, and shows its
 * messages under the rows.
 */
class ScaleLegsPanel extends JPanel {
    private final OrderProvider orderEntry;
    private final ScaleSpinner quantityField;
    private final InverseFormat rows = new InverseFormat();
    private final ScaleMessages messages = new ScaleMessages();

    ScaleLegsPanel(OrderProvider orderEntry, ScaleSpinner quantityField) {
        super(new BorderLayout());
        this.orderEntry = orderEntry;
        this.quantityField = quantityField;
        setOpaque(false);
        // The rows fill the middle and the message line sits below them.
        add(rows, BorderLayout.CENTER);
        add(messages, BorderLayout.SOUTH);
    }

    /** The session the market rules of the legs come from. */
    static AppContext getClient() {
        return AppContext.getInstance();
    }

    /** The session active now; the same session while one runs. */
    static AppContext getActiveClient() {
        // Both lookups return AppContext.getInstance() as it is at the time of the call.
        return AppContext.getInstance();
    }

    static OrderProvider getOrderEntry(ScaleLegsPanel panel) {
        return panel.orderEntry;
    }

    /** The scale order of the order entry. */
    static Order getOrder(ScaleLegsPanel panel) {
        // Read from the order entry on every call, so it follows the order the entry holds now.
        return panel.orderEntry.getOrder();
    }

    static ScaleMessages getMessages(ScaleLegsPanel panel) {
        return panel.messages;
    }

    static ScaleSpinner getQuantityField(ScaleLegsPanel panel) {
        return panel.quantityField;
    }

    /** Whether the field holds a size. */
    static boolean hasSize(ScaleLegsPanel panel, ScaleSpinner field) {
        // A null field, or a field whose number is null, has no size.
        return field != null && field.getNumber() != null;
    }

    /** A row's sizes changed: the table is laid out and drawn again. */
    static void sizesChanged(ScaleLegsPanel panel) {
        // Laid out before redrawing, so the new sizes are drawn in their new places.
        panel.revalidate();
        panel.repaint();
    }
}
