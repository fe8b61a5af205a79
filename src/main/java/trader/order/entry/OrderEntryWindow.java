package trader.order.entry;

import javax.swing.JFrame;

/**
 * The window in which an order is entered and sent.
 */
public class OrderEntryWindow extends JFrame {
}
