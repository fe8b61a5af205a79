package trader.order.entry;

import javax.swing.JPanel;

/**
 * The panel that holds an order-entry form; toolbars and search place themselves by it.
 */
public class OrderEntryPanel extends JPanel {
}
