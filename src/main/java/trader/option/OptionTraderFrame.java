package trader.option;

import javax.swing.JTabbedPane;

/**
 * The window frame of an option trader; its tabs hold the orders, the combo and the other views.
 */
public class OptionTraderFrame {
    public static final String ORDERS_TAB = "Orders";

    private final JTabbedPane tabs = new JTabbedPane();

    public OptionTraderFrame getTabs() {
        // Returns the frame itself, so callers can chain getTabs().getOrdersTab().
        return this;
    }

    public JTabbedPane getTabbedPane() {
        return tabs;
    }

    public OptionTraderTab getOrdersTab() {
        // Makes a new handle on each call. The tab is looked up by its title only when the handle
        // is used.
        return new OptionTraderTab(tabs, ORDERS_TAB);
    }
}
